// Stand-in for Google Play services' CreateWalletObjectsRequest (not served here): what its creator
// zzj reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

/**
 * Not a Parcelable in this stub, unlike Play services, where it can be parcelled.
 */
public final class CreateWalletObjectsRequest {
  public static final Parcelable.Creator<CreateWalletObjectsRequest> CREATOR = new zzj();

  public final LoyaltyWalletObject loyaltyWalletObject;
  public final OfferWalletObject offerWalletObject;
  public final GiftCardWalletObject giftCardWalletObject;
  public final int apiVersion;

  public CreateWalletObjectsRequest(LoyaltyWalletObject loyaltyWalletObject,
      OfferWalletObject offerWalletObject, GiftCardWalletObject giftCardWalletObject,
      int apiVersion) {
    this.loyaltyWalletObject = loyaltyWalletObject;
    this.offerWalletObject = offerWalletObject;
    this.giftCardWalletObject = giftCardWalletObject;
    this.apiVersion = apiVersion;
  }
}
