// Stand-in for Google Play services' MaskedWalletRequest (not served here): what its creator zzz
// reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Built through its public constructor here, with no newBuilder, unlike Play services, where a
 * MaskedWalletRequest comes from newBuilder() and is a Parcelable.
 */
public final class MaskedWalletRequest {
  public static final Parcelable.Creator<MaskedWalletRequest> CREATOR = new zzz();

  public final String field2;
  public final boolean field3;
  public final boolean field4;
  public final boolean field5;
  public final String field6;
  public final String field7;
  public final String field8;
  public final Cart cart;
  public final boolean field10;
  public final boolean field11;
  public final CountrySpecification[] countrySpecifications;
  public final boolean field13;
  public final boolean field14;
  public final ArrayList<com.google.android.gms.identity.intents.model.CountrySpecification> field15;
  public final PaymentMethodTokenizationParameters tokenizationParameters;
  public final ArrayList<Integer> field17;
  public final String field18;

  public MaskedWalletRequest(String field2, boolean field3, boolean field4, boolean field5,
      String field6, String field7, String field8, Cart cart, boolean field10, boolean field11,
      CountrySpecification[] countrySpecifications, boolean field13, boolean field14,
      ArrayList<com.google.android.gms.identity.intents.model.CountrySpecification> field15,
      PaymentMethodTokenizationParameters tokenizationParameters, ArrayList<Integer> field17,
      String field18) {
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.field7 = field7;
    this.field8 = field8;
    this.cart = cart;
    this.field10 = field10;
    this.field11 = field11;
    this.countrySpecifications = countrySpecifications;
    this.field13 = field13;
    this.field14 = field14;
    this.field15 = field15;
    this.tokenizationParameters = tokenizationParameters;
    this.field17 = field17;
    this.field18 = field18;
  }
}
