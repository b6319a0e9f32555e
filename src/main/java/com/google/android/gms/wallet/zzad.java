/*
 * Rebuilds a PaymentData from a SafeParcelReader-format parcel. It reads field headers until the
 * end offset from the object header and routes each by its id: 1 to 7 fill the transaction id,
 * card info, shipping address, token, email, extra bundle and provider data. Other ids are
 * skipped.
 */
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

public final class zzad implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new PaymentData[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // Each value stays null when its field is absent, and PaymentData receives that null.
    String googleTransactionId = null;
    CardInfo cardInfo = null;
    UserAddress shippingAddress = null;
    PaymentMethodToken paymentMethodToken = null;
    String email = null;
    Bundle extraData = null;
    String providerData = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      // Order in the parcel does not matter, and if an id appears twice the later value wins.
      switch (SafeParcelReader.getFieldId(header)) {
      case 1:
        googleTransactionId = SafeParcelReader.createString(in, header);
        break;
      case 2:
        cardInfo = SafeParcelReader.createParcelable(in, header, CardInfo.CREATOR);
        break;
      case 3:
        shippingAddress = SafeParcelReader.createParcelable(in, header, UserAddress.CREATOR);
        break;
      case 4:
        paymentMethodToken = SafeParcelReader.createParcelable(in, header, PaymentMethodToken.CREATOR);
        break;
      case 5:
        email = SafeParcelReader.createString(in, header);
        break;
      case 6:
        // Field 6 is read as a Bundle rather than a nested Parcelable.
        extraData = SafeParcelReader.createBundle(in, header);
        break;
      case 7:
        providerData = SafeParcelReader.createString(in, header);
        break;
      default:
        SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Throws if reading ended past the object's declared end.
    SafeParcelReader.ensureAtEnd(in, end);
    return new PaymentData(googleTransactionId, cardInfo, shippingAddress, paymentMethodToken, email, extraData,
        providerData);
  }
}
