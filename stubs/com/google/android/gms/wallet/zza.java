// Stand-in for Google Play services' zza (not served here): what its creator zzb reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

public final class zza {
  public static final Parcelable.Creator<zza> CREATOR = new zzb();

  public final String currencyCode;
  public final String cardNetwork;
  public final String redirectUri;
  public final String dataToSign;
  public final String pan;
  public final String cvn;
  public final String accountName;
  public final String gaiaId;
  public final String digitizationMessage;
  public final boolean isDigitized;
  public final String digitizationUrl;

  public zza(String currencyCode, String cardNetwork, String redirectUri, String dataToSign,
      String pan, String cvn, String accountName, String gaiaId, String digitizationMessage,
      boolean isDigitized, String digitizationUrl) {
    this.currencyCode = currencyCode;
    this.cardNetwork = cardNetwork;
    this.redirectUri = redirectUri;
    this.dataToSign = dataToSign;
    this.pan = pan;
    this.cvn = cvn;
    this.accountName = accountName;
    this.gaiaId = gaiaId;
    this.digitizationMessage = digitizationMessage;
    this.isDigitized = isDigitized;
    this.digitizationUrl = digitizationUrl;
  }
}
