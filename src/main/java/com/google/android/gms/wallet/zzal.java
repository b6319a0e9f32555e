/*
 * Rebuilds a ProxyCard from a SafeParcelReader-format parcel. Field headers are read until the end
 * offset from the object header: 2 is the pan, 3 the cvn, 4 the month and 5 the year. Any other id
 * is skipped.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzal implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new ProxyCard[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    String pan = null;
    String cvn = null;
    // Month and year stay 0 when their fields are absent.
    int validationMonth = 0;
    int validationYear = 0;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(header);
      // The nested negative tests pick ids 2 to 5; id 1 is not read here and falls through to the
      // skip.
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            if (fieldId != 5) {
              SafeParcelReader.skipUnknownField(in, header);
            } else {
              validationYear = SafeParcelReader.readInt(in, header);
            }
          } else {
            validationMonth = SafeParcelReader.readInt(in, header);
          }
        } else {
          cvn = SafeParcelReader.createString(in, header);
        }
      } else {
        pan = SafeParcelReader.createString(in, header);
      }
    }
    // Throws if reading passed the declared end.
    SafeParcelReader.ensureAtEnd(in, end);
    return new ProxyCard(pan, cvn, validationMonth, validationYear);
  }
}
