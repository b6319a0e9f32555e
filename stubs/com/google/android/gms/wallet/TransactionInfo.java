// Stand-in for Google Play services' TransactionInfo (not served here): what its creator zzap
// reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

public final class TransactionInfo {
  public static final Parcelable.Creator<TransactionInfo> CREATOR = new zzap();

  public final int totalPriceStatus;
  public final String totalPriceLabel;
  public final String currencyCode;

  public TransactionInfo(int totalPriceStatus, String totalPriceLabel, String currencyCode) {
    this.totalPriceStatus = totalPriceStatus;
    this.totalPriceLabel = totalPriceLabel;
    this.currencyCode = currencyCode;
  }
}
