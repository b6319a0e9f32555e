/*
 * Rebuilds an OfferWalletObject from a parcel written in the SafeParcelReader format. The object
 * header gives the offset where its data ends, and field headers are read until that offset. The
 * id in each header picks the slot: 1 id, 2 redemption code, 3 note, 4 the nested
 * CommonWalletObject.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class zzab implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int length) {
    return new OfferWalletObject[length];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    // End offset of this object's data.
    int end = SafeParcelReader.validateObjectHeader(in);
    // Fields missing from the parcel keep these defaults, so an empty object yields id 0 and three
    // nulls.
    int id = 0;
    String redemptionCode = null;
    String note = null;
    CommonWalletObject commonWalletObject = null;
    while (in.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(in);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        id = SafeParcelReader.readInt(in, header);
      } else if (fieldId == 2) {
        redemptionCode = SafeParcelReader.createString(in, header);
      } else if (fieldId == 3) {
        note = SafeParcelReader.createString(in, header);
      } else if (fieldId != 4) {
        // Ids other than 1 to 4 are skipped, so a parcel carrying extra fields still parses.
        SafeParcelReader.skipUnknownField(in, header);
      } else {
        commonWalletObject = SafeParcelReader.createParcelable(in, header,
            CommonWalletObject.CREATOR);
      }
    }
    // Throws if a field read overran the end offset taken from the header.
    SafeParcelReader.ensureAtEnd(in, end);
    return new OfferWalletObject(id, redemptionCode, note, commonWalletObject);
  }
}
