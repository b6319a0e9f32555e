/*
 * Rebuilds a GiftCardWalletObject from a Parcel in SafeParcel format. createFromParcel reads the
 * object header to find where the data ends and loops over tagged fields up to that point. It
 * keeps ids 2 through 9 in locals, skips every other id, then passes the locals to the constructor
 * in id order. newArray supplies GiftCardWalletObject arrays for the Parcelable.Creator contract.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class zzo implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new GiftCardWalletObject[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned end is the parcel position just past this object's data, and both the loop
        // test and the final check compare against it.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        CommonWalletObject commonWalletObject = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        long field6 = 0L;
        String field7 = null;
        long field8 = 0L;
        String field9 = null;
        // Fields may come in any order, and a repeated id overwrites the earlier value. Ids never
        // seen keep their start values, so a parcel holding only ids 2 and 6 gives null strings
        // and a field8 of 0.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    commonWalletObject = SafeParcelReader.createParcelable(parcel, header, CommonWalletObject.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header keeps the position on the next field
                    // boundary, so ids such as 1 or 10 are passed over rather than misread.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the loop stopped exactly at end, so a field that ran past the object is
        // reported.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GiftCardWalletObject(commonWalletObject, field3, field4, field5, field6, field7, field8, field9);
    }
}
