/*
 * Rebuilds a zza object from a SafeParcelReader-format parcel. Field headers are read until the
 * end offset from the object header. Ids 2 to 12 fill ten strings and one boolean (id 11), and
 * other ids are skipped. The values go to the constructor in field-id order.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzb implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new zza[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // Stays false when field 11 is absent; every string stays null when its field is absent.
    boolean isDigitized = false;
    String currencyCode = null;
    String cardNetwork = null;
    String redirectUri = null;
    String dataToSign = null;
    String pan = null;
    String cvn = null;
    String accountName = null;
    String gaiaId = null;
    String digitizationMessage = null;
    String digitizationUrl = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      // Id 1 has no case, so it is skipped like any unknown id.
      switch (SafeParcelReader.getFieldId(header)) {
      case 2:
        currencyCode = SafeParcelReader.createString(in, header);
        break;
      case 3:
        cardNetwork = SafeParcelReader.createString(in, header);
        break;
      case 4:
        redirectUri = SafeParcelReader.createString(in, header);
        break;
      case 5:
        dataToSign = SafeParcelReader.createString(in, header);
        break;
      case 6:
        pan = SafeParcelReader.createString(in, header);
        break;
      case 7:
        cvn = SafeParcelReader.createString(in, header);
        break;
      case 8:
        accountName = SafeParcelReader.createString(in, header);
        break;
      case 9:
        gaiaId = SafeParcelReader.createString(in, header);
        break;
      case 10:
        digitizationMessage = SafeParcelReader.createString(in, header);
        break;
      case 11:
        // The only non-string field; it is the tenth constructor argument, matching its place in
        // the id order.
        isDigitized = SafeParcelReader.readBoolean(in, header);
        break;
      case 12:
        digitizationUrl = SafeParcelReader.createString(in, header);
        break;
      default:
        SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Throws if reading stopped past the declared end.
    SafeParcelReader.ensureAtEnd(in, end);
    // Arguments run from field 2 to field 12 in order, so a new field needs its read, its default
    // and its argument position kept in step.
    return new zza(currencyCode, cardNetwork, redirectUri, dataToSign, pan, cvn, accountName, gaiaId,
        digitizationMessage, isDigitized, digitizationUrl);
  }
}
