/*
 * Rebuilds a TransactionInfo from a SafeParcelReader-format parcel. It reads the total price
 * status (1), the label (2) and the currency code (3) until the end offset from the header,
 * skipping other ids.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzap implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new TransactionInfo[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    // Stays 0 when field 1 is missing; the two strings stay null.
    int totalPriceStatus = 0;
    int end = SafeParcelReader.validateObjectHeader(in);
    String totalPriceLabel = null;
    String currencyCode = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        totalPriceStatus = SafeParcelReader.readInt(in, header);
      } else if (fieldId == 2) {
        totalPriceLabel = SafeParcelReader.createString(in, header);
      } else if (fieldId != 3) {
        // Any id other than 1, 2 or 3 lands here; id 3 is handled by the final else.
        SafeParcelReader.skipUnknownField(in, header);
      } else {
        currencyCode = SafeParcelReader.createString(in, header);
      }
    }
    // Throws if a field overran the end offset.
    SafeParcelReader.ensureAtEnd(in, end);
    return new TransactionInfo(totalPriceStatus, totalPriceLabel, currencyCode);
  }
}
