// Stand-in for Google Mobile Ads' AdRequest (not served here): the request the extension builds at
// setup. The stand-in ad network reads nothing from it.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
  public static final int ERROR_CODE_INVALID_REQUEST = 1;

  public static final class Builder {
    public Builder addTestDevice(String deviceId) {
      return this;
    }

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
