// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served here): a rewarded load's answer.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
  public void onRewardedAdLoaded() {
  }

  public void onRewardedAdFailedToLoad(LoadAdError error) {
  }
}
