// Stand-in for Google Play services' OfferWalletObject (not served here): what its creator zzab
// reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class OfferWalletObject {
  public static final Parcelable.Creator<OfferWalletObject> CREATOR = new zzab();

  public final int id;
  public final String redemptionCode;
  public final String note;
  public final CommonWalletObject commonWalletObject;

  public OfferWalletObject(int id, String redemptionCode, String note,
      CommonWalletObject commonWalletObject) {
    this.id = id;
    this.redemptionCode = redemptionCode;
    this.note = note;
    this.commonWalletObject = commonWalletObject;
  }
}
