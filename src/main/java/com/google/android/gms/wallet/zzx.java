/*
 * Rebuilds a MaskedWallet from a Parcel in SafeParcel format. The loop reads tagged fields up to
 * the end position from the object header. It decodes ids 2 to 12 as strings, a string array,
 * nested parcelables and typed arrays whose elements come from other types' CREATOR objects. Any
 * other id is skipped, and the eleven locals go to the constructor in id order.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

public final class zzx implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new MaskedWallet[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        String field3 = null;
        String[] field4 = null;
        String field5 = null;
        zza field6 = null;
        zza field7 = null;
        // Array fields start as null, not empty, so a parcel lacking id 8, 9 or 12 passes a null
        // array to the constructor.
        LoyaltyWalletObject[] loyaltyWalletObjects = null;
        OfferWalletObject[] offerWalletObjects = null;
        UserAddress field10 = null;
        UserAddress field11 = null;
        InstrumentInfo[] instrumentInfos = null;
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
                    field4 = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    // Ids 6 and 7 share the zza type, as ids 10 and 11 share UserAddress, so only
                    // the field id decides which constructor slot receives the value.
                    field6 = SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.createParcelable(parcel, header, zza.CREATOR);
                    break;
                case 8:
                    // Each array element is rebuilt by the given CREATOR, and the whole array is
                    // read before the loop moves on to the next field of this wallet.
                    loyaltyWalletObjects = SafeParcelReader.createTypedArray(parcel, header, LoyaltyWalletObject.CREATOR);
                    break;
                case 9:
                    offerWalletObjects = SafeParcelReader.createTypedArray(parcel, header, OfferWalletObject.CREATOR);
                    break;
                case 10:
                    field10 = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                    break;
                case 12:
                    instrumentInfos = SafeParcelReader.createTypedArray(parcel, header, InstrumentInfo.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MaskedWallet(field2, field3, field4, field5, field6, field7, loyaltyWalletObjects, offerWalletObjects, field10, field11, instrumentInfos);
    }
}
