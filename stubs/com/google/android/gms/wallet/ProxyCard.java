// Stand-in for Google Play services' ProxyCard (not served here): what its creator zzal reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

public final class ProxyCard {
  public static final Parcelable.Creator<ProxyCard> CREATOR = new zzal();

  public final String pan;
  public final String cvn;
  public final int validationMonth;
  public final int validationYear;

  public ProxyCard(String pan, String cvn, int validationMonth, int validationYear) {
    this.pan = pan;
    this.cvn = cvn;
    this.validationMonth = validationMonth;
    this.validationYear = validationYear;
  }
}
