/*
 * Rebuilds a MaskedWalletRequest from a Parcel in SafeParcel format. createFromParcel reads the
 * object header for the end position and walks tagged fields up to it. It decodes ids 2 to 18 into
 * strings, booleans, a Cart, an array and a list of two distinct CountrySpecification types,
 * tokenization parameters and an integer list. Any other id is skipped, and the seventeen locals
 * go to the constructor in id order.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class zzz implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int size) {
        return new MaskedWalletRequest[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        boolean field3 = false;
        boolean field4 = false;
        boolean field5 = false;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        // Object, array and list fields start at null, so a parcel holding only id 2 gives a null
        // cart, null country collections, null tokenization parameters and a null field17.
        Cart cart = null;
        boolean field10 = false;
        boolean field11 = false;
        // Id 12 uses this package's CountrySpecification as an array, while id 15 uses the
        // identity.intents.model type as a list. The two are separate types and are not
        // interchangeable.
        CountrySpecification[] countrySpecifications = null;
        // Unlike the other booleans, field13 and field14 start as true. A parcel that omits ids 13
        // and 14 therefore passes true for both, and a writer must encode false explicitly to get
        // false.
        boolean field13 = true;
        boolean field14 = true;
        ArrayList<com.google.android.gms.identity.intents.model.CountrySpecification> field15 = null;
        PaymentMethodTokenizationParameters tokenizationParameters = null;
        ArrayList<Integer> field17 = null;
        String field18 = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, header);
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
                    cart = SafeParcelReader.createParcelable(parcel, header, Cart.CREATOR);
                    break;
                case 10:
                    field10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    // Each element is rebuilt by this package's CountrySpecification.CREATOR; if
                    // id 12 is absent the array stays null.
                    countrySpecifications = SafeParcelReader.createTypedArray(parcel, header, CountrySpecification.CREATOR);
                    break;
                case 13:
                    field13 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 14:
                    field14 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    // Here createTypedList yields an ArrayList, whereas id 12 produced an array,
                    // and the constructor takes each form in its own slot.
                    field15 = SafeParcelReader.createTypedList(parcel, header, com.google.android.gms.identity.intents.model.CountrySpecification.CREATOR);
                    break;
                case 16:
                    tokenizationParameters = SafeParcelReader.createParcelable(parcel, header, PaymentMethodTokenizationParameters.CREATOR);
                    break;
                case 17:
                    field17 = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 18:
                    field18 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids outside 2 to 18 are skipped by their encoded size, keeping the position
                    // aligned with the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the loop stopped exactly at end, so a field that overran the object is
        // reported.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MaskedWalletRequest(field2, field3, field4, field5, field6, field7, field8, cart, field10, field11, countrySpecifications, field13, field14, field15, tokenizationParameters, field17, field18);
    }
}
