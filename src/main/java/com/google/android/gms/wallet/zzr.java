/*
 * Rebuilds an IsReadyToPayRequest from a Parcel in SafeParcel format. It reads tagged fields up to
 * the end position given by the object header. Ids 2 and 4 to 8 fill locals, other ids including 3
 * are skipped, and the locals go to the constructor in id order.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zzr implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new IsReadyToPayRequest[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Integer> field2 = null;
        String field4 = null;
        String field5 = null;
        ArrayList<Integer> field6 = null;
        String field8 = null;
        boolean field7 = false;
        // Absent fields keep their start values, so a parcel carrying only id 7 gives a request
        // whose lists and strings are all null. A repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    field2 = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids, 3 among them, are skipped by their encoded size so the next
                    // header is read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, so an overrunning field surfaces as an
        // error.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IsReadyToPayRequest(field2, field4, field5, field6, field7, field8);
    }
}
