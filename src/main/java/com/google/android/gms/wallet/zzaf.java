/*
 * Rebuilds a PaymentDataRequest from a SafeParcelReader-format parcel. It reads field headers up
 * to the end offset from the object header and fills one local per id, 1 to 10. The locals then go
 * to the constructor in field-id order. Unknown ids are skipped, so a parcel with extra fields
 * still parses.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zzaf implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new PaymentDataRequest[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // The booleans for fields 1, 2 and 4 default to false when absent.
    boolean phoneNumberRequired = false;
    boolean obfuscatedGaiaIdRequired = false;
    CardRequirements cardRequirements = null;
    boolean emailAddressRequired = false;
    ShippingAddressRequirements shippingAddressRequirements = null;
    // Stays null, not an empty list, when field 6 is absent.
    ArrayList<Integer> futureCountryCodes = null;
    PaymentMethodTokenizationParameters paymentMethodTokenizationParameters = null;
    TransactionInfo transactionInfo = null;
    // Unlike the other booleans, this one defaults to true, so a parcel without field 9 still
    // requires a shipping address.
    boolean shippingAddressRequired = true;
    String merchantName = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(header)) {
      case 1:
        phoneNumberRequired = SafeParcelReader.readBoolean(in, header);
        break;
      case 2:
        emailAddressRequired = SafeParcelReader.readBoolean(in, header);
        break;
      case 3:
        cardRequirements = SafeParcelReader.createParcelable(in, header, CardRequirements.CREATOR);
        break;
      case 4:
        obfuscatedGaiaIdRequired = SafeParcelReader.readBoolean(in, header);
        break;
      case 5:
        shippingAddressRequirements = SafeParcelReader.createParcelable(in, header, ShippingAddressRequirements.CREATOR);
        break;
      case 6:
        // Field 6 is a list of boxed Integers read as a whole.
        futureCountryCodes = SafeParcelReader.createIntegerList(in, header);
        break;
      case 7:
        paymentMethodTokenizationParameters = SafeParcelReader.createParcelable(in, header, PaymentMethodTokenizationParameters.CREATOR);
        break;
      case 8:
        transactionInfo = SafeParcelReader.createParcelable(in, header, TransactionInfo.CREATOR);
        break;
      case 9:
        shippingAddressRequired = SafeParcelReader.readBoolean(in, header);
        break;
      case 10:
        merchantName = SafeParcelReader.createString(in, header);
        break;
      default:
        SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Throws if reading ran past the end offset.
    SafeParcelReader.ensureAtEnd(in, end);
    // Arguments follow field ids 1 to 10 in order, so adding a field means keeping the read, the
    // default and the argument position in step.
    return new PaymentDataRequest(phoneNumberRequired, emailAddressRequired, cardRequirements,
        obfuscatedGaiaIdRequired, shippingAddressRequirements, futureCountryCodes,
        paymentMethodTokenizationParameters, transactionInfo, shippingAddressRequired, merchantName);
  }
}
