// Stand-in for Google Mobile Ads' InterstitialAd (not served here): the ad network loads the ad,
// or fails with ERROR_CODE_INVALID_REQUEST when the unit id is empty or the request is null. A
// loaded ad, shown, opens and the player closes it at once; it is then loaded no more. Every
// answer is posted to the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AdListener listener;
  private String adUnitId;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request) {
    final boolean valid = request != null && !TextUtils.isEmpty(adUnitId);
    // With no listener set this throws; Google Mobile Ads just skips the callback.
    handler.post(() -> {
      if (valid) {
        loaded = true;
        listener.onAdLoaded();
      } else {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    if (loaded) {
      loaded = false;
      handler.post(() -> {
        listener.onAdOpened();
        listener.onAdClosed();
      });
    }
  }
}
