/*
 * Checks that the wallet CREATORs read SafeParcel data written by SafeParcelOut. Every field must
 * land in the right member, and nested objects and lists must be read with their counts. Absent
 * fields keep their defaults, unknown ids are passed over, and a wrong object id or size throws
 * ParseException. read parses the whole parcel and asserts that no bytes are left, so a field read
 * with the wrong length fails even when its value looks right. strings and expected build matching
 * values, such as M2 for field 2 with prefix M.
 */
package com.google.android.gms.wallet;

import static com.google.android.gms.wallet.SafeParcelOut.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WalletParcelTest {
  /**
   * An offer: field 1 is the int id 1, fields 2 and 3 are the strings O2 and O3, and field 4 is X
   * as the common wallet object.
   */
  static final Obj OFFER = obj(1, 1, strings("O", 2, 3), 4, X);

  /** Reads all of o. */
  static <T> T read(Parcelable.Creator<T> creator, Obj o) {
    Parcel p = parcel(o);
    T t = creator.createFromParcel(p);
    // The position equals the size only when the reader consumed every byte, including skipped
    // fields.
    assertEquals(p.dataSize(), p.dataPosition());
    return t;
  }

  /** Passed-over types give an instance too. */
  static void present(Object... values) {
    // For fields whose type nothing reads, the test only requires that an object was made.
    assertFalse(Arrays.asList(values).contains(null));
  }

  static Obj zza(String s) {
    // Ten string fields, 2 to 10 and 12, each holding the prefix plus its id, and field 11 as the
    // boolean true, written as the int 1.
    return obj(strings(s, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12), 11, true);
  }

  static void checkZza(String s, zza z) {
    // The ten strings are compared in field-id order, so z.currencyCode must be s2 and
    // z.digitizationUrl must be s12.
    assertArrayEquals(expected(s, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12), new Object[] {z.currencyCode,
        z.cardNetwork, z.redirectUri, z.dataToSign, z.pan, z.cvn, z.accountName, z.gaiaId,
        z.digitizationMessage, z.digitizationUrl});
    assertTrue(z.isDigitized);
  }

  static void checkOffer(OfferWalletObject o) {
    assertArrayEquals(new Object[] {1, "O2", "O3"}, new Object[] {o.id, o.redemptionCode, o.note});
    present(o.commonWalletObject);
  }

  @Test
  public void readsMaskedWalletWithCardsLoyaltyAndOffers() {
    // Each xs(n) field is a list of n objects, so the sizes 1 to 6 show which field fed which
    // list: 13 messages, 15 locations, 18 labelValueRows, 20 field20, 21 textModules and 22
    // field22.
    Obj loyalty = obj(strings("L", 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 17), 12, 12, 13, xs(1), 14, X,
        15, xs(2), 18, xs(3), 19, true, 20, xs(4), 21, xs(5), 22, xs(6), 23, X);
    // Two card infos from zza with different prefixes, one loyalty object, one offer and three
    // instrument infos.
    MaskedWallet w = read(MaskedWallet.CREATOR, obj(strings("M", 2, 3, 5), 4, new String[] {"a", "b"},
        6, zza("A"), 7, zza("B"), 8, new Obj[] {loyalty}, 9, new Obj[] {OFFER}, 10, X, 11, X,
        12, xs(3)));
    assertArrayEquals(expected("M", 2, 3, 5), new Object[] {w.field2, w.field3, w.field5});
    assertArrayEquals(new String[] {"a", "b"}, w.field4);
    checkZza("A", w.field6);
    checkZza("B", w.field7);
    LoyaltyWalletObject l = w.loyaltyWalletObjects[0];
    assertArrayEquals(expected("L", 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 17), new Object[] {l.field2,
        l.field3, l.field4, l.field5, l.field6, l.field7, l.field8, l.field9, l.field10, l.field11,
        l.field16, l.field17});
    // field12 is the int 12 and field19 is the boolean true; the counts match the xs sizes given
    // above.
    assertArrayEquals(new Object[] {12, 1, 2, 3, true, 4, 5, 6}, new Object[] {l.field12,
        l.messages.size(), l.locations.size(), l.labelValueRows.size(), l.field19, l.field20.size(),
        l.textModules.size(), l.field22.size()});
    present(l.timeInterval, l.loyaltyPoints, w.field10, w.field11);
    checkOffer(w.offerWalletObjects[0]);
    assertEquals(3, w.instrumentInfos.length);

    // Three objects plus apiVersion 5. Reading accepts more than one object; only
    // createWalletObjects rejects that.
    CreateWalletObjectsRequest r = read(CreateWalletObjectsRequest.CREATOR, obj(2, obj(), 3, OFFER,
        4, obj(2, X, strings("G", 3, 4, 5, 7, 9), 6, 6L, 8, 8L), 5, 5));
    assertEquals(5, r.apiVersion);
    checkOffer(r.offerWalletObject);
    GiftCardWalletObject g = r.giftCardWalletObject;
    // The gift card's longs, 6L and 8L, are eight-byte fields between the strings, and the strings
    // after them still read correctly.
    assertArrayEquals(new Object[] {"G3", "G4", "G5", 6L, "G7", 8L, "G9"}, new Object[] {g.field3,
        g.field4, g.field5, g.field6, g.field7, g.field8, g.field9});
    present(r.loyaltyWalletObject, g.commonWalletObject);
  }

  @Test
  public void readsFullWalletAndPaymentData() {
    // A FullWallet with a proxy card of two strings and two ints, both zza card infos, and a
    // string array at field 8.
    FullWallet f = read(FullWallet.CREATOR, obj(strings("F", 2, 3, 5),
        4, obj(strings("P", 2, 3), 4, 4, 5, 5), 6, zza("A"), 7, zza("B"), 8, new String[] {"c"},
        9, X, 10, X, 11, xs(2), 12, X));
    assertArrayEquals(expected("F", 2, 3, 5), new Object[] {f.googleTransactionId,
        f.merchantTransactionId, f.email});
    ProxyCard c = f.proxyCard;
    assertArrayEquals(new Object[] {"P2", "P3", 4, 5}, new Object[] {c.pan, c.cvn, c.validationMonth,
        c.validationYear});
    checkZza("A", f.paymentCardInfo);
    checkZza("B", f.instrumentInfo);
    assertArrayEquals(new String[] {"c"}, f.paymentDescriptions);
    present(f.shippingAddress, f.billingAddress, f.paymentMethodToken);
    // Field 11 is a list of two objects.
    assertEquals(2, f.instrumentInfos.length);

    Bundle extra = new Bundle();
    extra.putString("k", "v");
    // PaymentData with a Bundle at field 6, read back as extraData.
    PaymentData d = read(PaymentData.CREATOR, obj(strings("D", 1, 5, 7),
        2, obj(strings("C", 1, 2, 3), 4, 4, 5, X), 3, X, 4, X, 6, extra));
    assertArrayEquals(expected("D", 1, 5, 7), new Object[] {d.googleTransactionId, d.email,
        d.providerData});
    CardInfo card = d.cardInfo;
    assertArrayEquals(new Object[] {"C1", "C2", "C3", 4}, new Object[] {card.cardDescription,
        card.cardNetwork, card.cardImageUrl, card.cardClass});
    present(card.billingAddress, d.shippingAddress, d.paymentMethodToken);
    assertEquals("v", d.extraData.getString("k"));
  }

  @Test
  public void readsRequests() {
    // Booleans are written as the ints 1 or 0; field 6, an int array, is read as the list [6, 7].
    PaymentDataRequest p = read(PaymentDataRequest.CREATOR, obj(1, true, 2, true, 3, X, 4, true, 5, X,
        6, new int[] {6, 7}, 7, X, 8, obj(1, 1, strings("T", 2, 3)), 9, false, 10, "m"));
    assertArrayEquals(new Object[] {true, true, true, Arrays.asList(6, 7), false, "m"},
        new Object[] {p.phoneNumberRequired, p.emailAddressRequired, p.obfuscatedGaiaIdRequired,
            p.futureCountryCodes, p.shippingAddressRequired, p.merchantName});
    present(p.cardRequirements, p.shippingAddressRequirements, p.paymentMethodTokenizationParameters);
    TransactionInfo t = p.transactionInfo;
    assertArrayEquals(new Object[] {1, "T2", "T3"}, new Object[] {t.totalPriceStatus,
        t.totalPriceLabel, t.currencyCode});

    // field13 and field14 are written false here, unlike their default of true shown in
    // absentFieldsKeepDefaults.
    MaskedWalletRequest m = read(MaskedWalletRequest.CREATOR, obj(strings("R", 2, 6, 7, 8, 18),
        3, true, 4, true, 5, true, 9, obj(strings("C", 2, 3), 4, xs(2)), 10, true, 11, true,
        12, xs(2), 13, false, 14, false, 15, xs(3), 16, X, 17, new int[] {17}));
    assertArrayEquals(expected("R", 2, 6, 7, 8, 18), new Object[] {m.field2, m.field6, m.field7,
        m.field8, m.field18});
    assertArrayEquals(new Object[] {true, true, true, true, true, false, false, 2, 3, Arrays.asList(17)},
        new Object[] {m.field3, m.field4, m.field5, m.field10, m.field11, m.field13, m.field14,
            m.countrySpecifications.length, m.field15.size(), m.field17});
    assertNotNull(m.tokenizationParameters);
    assertArrayEquals(new Object[] {"C2", "C3", 2}, new Object[] {m.cart.totalPrice,
        m.cart.currencyCode, m.cart.lineItems.size()});

    // The single-element int array at field 2 reads as the list [2], and field 6 keeps its
    // duplicate 6.
    IsReadyToPayRequest i = read(IsReadyToPayRequest.CREATOR, obj(2, new int[] {2},
        strings("I", 4, 5, 8), 6, new int[] {6, 6}, 7, true));
    assertArrayEquals(new Object[] {Arrays.asList(2), "I4", "I5", Arrays.asList(6, 6), true, "I8"},
        new Object[] {i.field2, i.field4, i.field5, i.field6, i.field7, i.field8});
  }

  @Test
  public void absentFieldsKeepDefaults() {
    // An empty object: shippingAddressRequired stays true and phoneNumberRequired stays false.
    PaymentDataRequest p = read(PaymentDataRequest.CREATOR, obj());
    assertTrue(p.shippingAddressRequired);
    assertFalse(p.phoneNumberRequired);
    assertNull(p.futureCountryCodes);
    MaskedWalletRequest m = read(MaskedWalletRequest.CREATOR, obj());
    assertTrue(m.field13 && m.field14);
    assertFalse(m.field3);
    // Absent list fields read as empty lists, while absent single objects such as timeInterval
    // read as null.
    LoyaltyWalletObject l = read(LoyaltyWalletObject.CREATOR, obj());
    for (Object list : Arrays.asList(l.messages, l.locations, l.labelValueRows, l.field20,
        l.textModules, l.field22, read(Cart.CREATOR, obj()).lineItems)) {
      assertEquals(Arrays.asList(), list);
    }
    assertNull(l.timeInterval);
    // An absent array of objects reads as null, not as an empty array.
    assertNull(read(MaskedWallet.CREATOR, obj()).loyaltyWalletObjects);
  }

  @Test
  public void skipsUnknownFields() {
    // Ids 1, 99, 98 and 97 are not ProxyCard fields. Each is passed over by its size, whether it
    // is a string, an object, a long or a list, and the known fields around them are still read.
    ProxyCard c = read(ProxyCard.CREATOR, obj(1, "id 1 is unknown here", 99, X, strings("P", 2, 3),
        98, 7L, 4, 4, 97, xs(2), 5, 5));
    assertArrayEquals(new Object[] {"P2", "P3", 4, 5}, new Object[] {c.pan, c.cvn, c.validationMonth,
        c.validationYear});
  }

  @Test
  public void rejectsWrongObjectIdOrSize() {
    Obj card = obj(2, "pan", 4, 4);
    Parcel wrongId = parcel(card);
    // Overwrites the object id at position 0 with 20294, one past 0x4F45.
    wrongId.writeInt(0xFFFF0000 | 20294);
    wrongId.setDataPosition(0);
    assertThrows(ParseException.class, () -> ProxyCard.CREATOR.createFromParcel(wrongId));
    for (int change : new int[] {-4, 4}) {
      Parcel wrongSize = parcel(card);
      wrongSize.setDataPosition(4);
      // The size word at position 4 should be dataSize - 8, leaving out the eight header bytes.
      // One word less and one word more must each throw.
      wrongSize.writeInt(wrongSize.dataSize() - 8 + change);
      wrongSize.setDataPosition(0);
      assertThrows(ParseException.class, () -> ProxyCard.CREATOR.createFromParcel(wrongSize));
    }
  }
}
