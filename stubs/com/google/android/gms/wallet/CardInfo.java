// Stand-in for Google Play services' CardInfo (not served here): what its creator zzc reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class CardInfo {
  public static final Parcelable.Creator<CardInfo> CREATOR = new zzc();

  public final String cardClass;
  public final String cardNetwork;
  public final String cardImageUrl;
  public final int cardDescription;
  public final UserAddress billingAddress;

  public CardInfo(String cardClass, String cardNetwork, String cardImageUrl, int cardDescription,
      UserAddress billingAddress) {
    this.cardClass = cardClass;
    this.cardNetwork = cardNetwork;
    this.cardImageUrl = cardImageUrl;
    this.cardDescription = cardDescription;
    this.billingAddress = billingAddress;
  }
}
