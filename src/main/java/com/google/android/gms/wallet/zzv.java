/*
 * Rebuilds a LoyaltyWalletObject from a Parcel in SafeParcel format. createFromParcel reads the
 * object header to get the end position, then loops over tagged fields until that point. It
 * decodes ids 2 to 23 as strings, an int, a boolean, nested parcelables or typed lists, and skips
 * any other id. The 22 locals are passed to the constructor in id order.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;

import java.util.ArrayList;

public final class zzv implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        // Returns an array typed as LoyaltyWalletObject[], so arrays built through this creator
        // hold elements of that type.
        return new LoyaltyWalletObject[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        int field12 = 0;
        // The six list fields start as empty lists from ArrayUtils.newArrayList instead of null. A
        // parcel missing id 13, 15, 18, 20, 21 or 22 therefore still gives the constructor a list,
        // while the other fields start at null, 0 or false.
        ArrayList<WalletObjectMessage> messages = ArrayUtils.newArrayList();
        TimeInterval timeInterval = null;
        ArrayList<LatLng> locations = ArrayUtils.newArrayList();
        String field16 = null;
        String field17 = null;
        ArrayList<LabelValueRow> labelValueRows = ArrayUtils.newArrayList();
        boolean field19 = false;
        ArrayList<UriData> field20 = ArrayUtils.newArrayList();
        ArrayList<TextModuleData> textModules = ArrayUtils.newArrayList();
        ArrayList<UriData> field22 = ArrayUtils.newArrayList();
        LoyaltyPoints loyaltyPoints = null;
        // Fields may arrive in any order, and a repeated id replaces the earlier value. A list
        // field that is present replaces its empty default as a whole instead of being appended to
        // it.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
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
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    // field12 is the only int field; if id 12 is absent it stays 0.
                    field12 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 13:
                    // Each list element is built by WalletObjectMessage.CREATOR. Ids 15, 18, 20,
                    // 21 and 22 follow the same pattern with the LatLng, LabelValueRow, UriData
                    // and TextModuleData creators.
                    messages = SafeParcelReader.createTypedList(parcel, header, WalletObjectMessage.CREATOR);
                    break;
                case 14:
                    timeInterval = SafeParcelReader.createParcelable(parcel, header, TimeInterval.CREATOR);
                    break;
                case 15:
                    locations = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 16:
                    field16 = SafeParcelReader.createString(parcel, header);
                    break;
                case 17:
                    field17 = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    labelValueRows = SafeParcelReader.createTypedList(parcel, header, LabelValueRow.CREATOR);
                    break;
                case 19:
                    field19 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 20:
                    // Ids 20 and 22 both hold UriData lists, so only their separate positions in
                    // the constructor call tell them apart.
                    field20 = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                    break;
                case 21:
                    textModules = SafeParcelReader.createTypedList(parcel, header, TextModuleData.CREATOR);
                    break;
                case 22:
                    field22 = SafeParcelReader.createTypedList(parcel, header, UriData.CREATOR);
                    break;
                case 23:
                    loyaltyPoints = SafeParcelReader.createParcelable(parcel, header, LoyaltyPoints.CREATOR);
                    break;
                default:
                    // Ids outside 2 to 23, such as 1, are skipped by their encoded size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the loop ended exactly at end, so an overrunning field is reported rather
        // than ignored.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LoyaltyWalletObject(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, messages, timeInterval, locations, field16, field17, labelValueRows, field19, field20, textModules, field22, loyaltyPoints);
    }
}
