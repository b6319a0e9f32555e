// Stand-in for Google Mobile Ads' RewardedAd (not served here): the ad network loads the ad, or
// fails with ERROR_CODE_INVALID_REQUEST when the unit id is empty or the request is null. A loaded
// ad, shown, opens, earns one reward (1 "reward") and the player closes it at once; it is then
// loaded no more. Showing an ad that isn't loaded fails to show. Every answer is posted to the
// main Looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class RewardedAd {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final String adUnitId;
  private boolean loaded;

  public RewardedAd(Context context, String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
    final boolean valid = request != null && !TextUtils.isEmpty(adUnitId);
    handler.post(() -> {
      if (valid) {
        loaded = true;
        callback.onRewardedAdLoaded();
      } else {
        callback.onRewardedAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request"));
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show(Activity activity, final RewardedAdCallback callback) {
    final boolean shown = loaded;
    loaded = false;
    handler.post(() -> {
      if (!shown) {
        callback.onRewardedAdFailedToShow(new AdError(RewardedAdCallback.ERROR_CODE_NOT_READY, "Ad not ready"));
        return;
      }
      callback.onRewardedAdOpened();
      // The reward is fixed here; Google Mobile Ads gives the type and amount set for the ad unit.
      callback.onUserEarnedReward(new RewardItem() {
        @Override
        public String getType() {
          return "reward";
        }

        @Override
        public int getAmount() {
          return 1;
        }
      });
      callback.onRewardedAdClosed();
    });
  }
}
