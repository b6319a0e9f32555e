/*
 * Rebuilds a CardInfo from a SafeParcelReader-format parcel. It reads field headers up to the end
 * offset from the object header: 1 to 3 are strings, 4 is the card class, 5 the billing address.
 * Other ids are skipped.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

public final class zzc implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new CardInfo[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // Strings and the address stay null when their fields are absent.
    String cardDescription = null;
    String cardNetwork = null;
    String cardImageUrl = null;
    // Defaults to 0 when field 4 is absent.
    int cardClass = 0;
    UserAddress billingAddress = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        cardDescription = SafeParcelReader.createString(in, header);
      } else if (fieldId == 2) {
        cardNetwork = SafeParcelReader.createString(in, header);
      } else if (fieldId == 3) {
        cardImageUrl = SafeParcelReader.createString(in, header);
      } else if (fieldId == 4) {
        cardClass = SafeParcelReader.readInt(in, header);
      } else if (fieldId != 5) {
        SafeParcelReader.skipUnknownField(in, header);
      } else {
        // The nested UserAddress is read with its own creator inside this field's bounds.
        billingAddress = SafeParcelReader.createParcelable(in, header, UserAddress.CREATOR);
      }
    }
    // Throws if a field overran the end offset.
    SafeParcelReader.ensureAtEnd(in, end);
    // Arguments follow field ids 1 to 5.
    return new CardInfo(cardDescription, cardNetwork, cardImageUrl, cardClass, billingAddress);
  }
}
