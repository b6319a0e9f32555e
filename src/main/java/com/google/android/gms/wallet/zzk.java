/*
 * Rebuilds a FullWallet from a SafeParcelReader-format parcel. It reads field headers up to the
 * end offset from the object header and routes ids 2 to 12 into strings, nested parcelables, a
 * string array and a typed array. The locals go to the constructor in field-id order. Unknown ids,
 * including 1, are skipped.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

public final class zzk implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new FullWallet[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    String googleTransactionId = null;
    String merchantTransactionId = null;
    ProxyCard proxyCard = null;
    String email = null;
    // Fields 6 and 7 both decode a zza through the same creator, and only the id tells them apart.
    zza paymentCardInfo = null;
    zza instrumentInfo = null;
    // Stays null, not empty, when field 8 is absent; the same holds for the InstrumentInfo array.
    String[] paymentDescriptions = null;
    UserAddress shippingAddress = null;
    UserAddress billingAddress = null;
    InstrumentInfo[] instrumentInfos = null;
    PaymentMethodToken paymentMethodToken = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
      case 2:
        googleTransactionId = SafeParcelReader.createString(in, header);
        break;
      case 3:
        merchantTransactionId = SafeParcelReader.createString(in, header);
        break;
      case 4:
        proxyCard = SafeParcelReader.createParcelable(in, header, ProxyCard.CREATOR);
        break;
      case 5:
        email = SafeParcelReader.createString(in, header);
        break;
      case 6:
        paymentCardInfo = SafeParcelReader.createParcelable(in, header, zza.CREATOR);
        break;
      case 7:
        instrumentInfo = SafeParcelReader.createParcelable(in, header, zza.CREATOR);
        break;
      case 8:
        // Field 8 is read as a whole String array.
        paymentDescriptions = SafeParcelReader.createStringArray(in, header);
        break;
      case 9:
        shippingAddress = SafeParcelReader.createParcelable(in, header, UserAddress.CREATOR);
        break;
      case 10:
        billingAddress = SafeParcelReader.createParcelable(in, header, UserAddress.CREATOR);
        break;
      case 11:
        // Field 11 is decoded element by element with the InstrumentInfo creator.
        instrumentInfos = SafeParcelReader.createTypedArray(in, header, InstrumentInfo.CREATOR);
        break;
      case 12:
        paymentMethodToken = SafeParcelReader.createParcelable(in, header, PaymentMethodToken.CREATOR);
        break;
      default:
        SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Throws if reading passed the declared end offset.
    SafeParcelReader.ensureAtEnd(in, end);
    // Arguments follow ids 2 to 12 in order, so adding a field means keeping the case, the default
    // and the argument position in step.
    return new FullWallet(googleTransactionId, merchantTransactionId, proxyCard, email, paymentCardInfo, instrumentInfo,
        paymentDescriptions, shippingAddress, billingAddress, instrumentInfos, paymentMethodToken);
  }
}
