// Stand-in for Google Mobile Ads' AdListener (not served here): an interstitial's answers.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdOpened() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdClosed() {
  }

  public void onAdLeftApplication() {
  }
}
