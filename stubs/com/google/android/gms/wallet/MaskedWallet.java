// Stand-in for Google Play services' MaskedWallet (not served here): what its creator zzx reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Read through public fields here, while Play services' MaskedWallet is a Parcelable read through
 * getters such as getGoogleTransactionId.
 */
public final class MaskedWallet {
  public static final Parcelable.Creator<MaskedWallet> CREATOR = new zzx();

  public final String field2;
  public final String field3;
  public final String[] field4;
  public final String field5;
  public final zza field6;
  public final zza field7;
  public final LoyaltyWalletObject[] loyaltyWalletObjects;
  public final OfferWalletObject[] offerWalletObjects;
  public final UserAddress field10;
  public final UserAddress field11;
  public final InstrumentInfo[] instrumentInfos;

  public MaskedWallet(String field2, String field3, String[] field4, String field5, zza field6,
      zza field7, LoyaltyWalletObject[] loyaltyWalletObjects,
      OfferWalletObject[] offerWalletObjects, UserAddress field10, UserAddress field11,
      InstrumentInfo[] instrumentInfos) {
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.field7 = field7;
    this.loyaltyWalletObjects = loyaltyWalletObjects;
    this.offerWalletObjects = offerWalletObjects;
    this.field10 = field10;
    this.field11 = field11;
    this.instrumentInfos = instrumentInfos;
  }
}
