// Stand-in for Google Play services' CardInfo (not served here): what its creator zzc reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Holds the card's fields as public finals, unlike Google Play services' CardInfo, which exposes
 * them through getters.
 */
public final class CardInfo {
  public static final Parcelable.Creator<CardInfo> CREATOR = new zzc();

  public final String cardDescription;
  public final String cardNetwork;
  public final String cardImageUrl;
  public final int cardClass;
  public final UserAddress billingAddress;

  public CardInfo(String cardDescription, String cardNetwork, String cardImageUrl, int cardClass,
      UserAddress billingAddress) {
    this.cardDescription = cardDescription;
    this.cardNetwork = cardNetwork;
    this.cardImageUrl = cardImageUrl;
    this.cardClass = cardClass;
    this.billingAddress = billingAddress;
  }
}
