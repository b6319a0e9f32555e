/*
 * Rebuilds a Cart from a SafeParcelReader-format parcel. It reads the total price (2), the
 * currency code (3) and the LineItem list (4) until the end offset from the header, and skips
 * other ids.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zzg implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new Cart[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in);
    // Starts as an empty list, so a parcel without field 4 yields a Cart with no line items rather
    // than a null list.
    ArrayList<LineItem> lineItems = new ArrayList<LineItem>();
    String totalPrice = null;
    String currencyCode = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(header);
      // The nested tests pick ids 2, 3 and 4; id 1 is skipped.
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            SafeParcelReader.skipUnknownField(in, header);
          } else {
            // Replaces the default list with the one decoded item by item via the LineItem
            // creator.
            lineItems = SafeParcelReader.createTypedList(in, header, LineItem.CREATOR);
          }
        } else {
          currencyCode = SafeParcelReader.createString(in, header);
        }
      } else {
        totalPrice = SafeParcelReader.createString(in, header);
      }
    }
    // Throws if reading passed the declared end.
    SafeParcelReader.ensureAtEnd(in, end);
    return new Cart(totalPrice, currencyCode, lineItems);
  }
}
