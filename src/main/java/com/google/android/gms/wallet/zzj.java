/*
 * Rebuilds a CreateWalletObjectsRequest from a SafeParcelReader-format parcel. Field headers are
 * read until the end offset from the object header. Ids 2 to 4 hold the loyalty, offer and gift
 * card objects, each decoded by its own creator, and id 5 holds the API version.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzj implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new CreateWalletObjectsRequest[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // Stays 0 when field 5 is absent; the three objects stay null when their fields are absent.
    int apiVersion = 0;
    LoyaltyWalletObject loyaltyWalletObject = null;
    OfferWalletObject offerWalletObject = null;
    GiftCardWalletObject giftCardWalletObject = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(header);
      // The nested negative tests route ids 2 to 5; id 1 and unknown ids fall through to the skip.
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            if (fieldId != 5) {
              SafeParcelReader.skipUnknownField(in, header);
            } else {
              apiVersion = SafeParcelReader.readInt(in, header);
            }
          } else {
            giftCardWalletObject = SafeParcelReader.createParcelable(in, header,
                GiftCardWalletObject.CREATOR);
          }
        } else {
          offerWalletObject = SafeParcelReader.createParcelable(in, header,
              OfferWalletObject.CREATOR);
        }
      } else {
        loyaltyWalletObject = SafeParcelReader.createParcelable(in, header,
            LoyaltyWalletObject.CREATOR);
      }
    }
    // Throws if a nested object overran the end offset.
    SafeParcelReader.ensureAtEnd(in, end);
    // The API version comes last here, matching field 5 after fields 2 to 4.
    return new CreateWalletObjectsRequest(loyaltyWalletObject, offerWalletObject, giftCardWalletObject, apiVersion);
  }
}
