// Stand-in for Google Mobile Ads' AdRequest (not served here): the request the extension builds at
// setup, carrying each adapter's network extras. The stand-in ad network reads nothing from it.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
  public static final int ERROR_CODE_INVALID_REQUEST = 1;

  private final Bundle networkExtras;

  private AdRequest(Bundle networkExtras) {
    this.networkExtras = networkExtras;
  }

  public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
    return networkExtras.getBundle(adapterClass.getName());
  }

  public static final class Builder {
    private final Bundle networkExtras = new Bundle();

    /**
     * The device id is dropped here; Google Mobile Ads keeps it.
     */
    public Builder addTestDevice(String deviceId) {
      return this;
    }

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
      this.networkExtras.putBundle(adapterClass.getName(), networkExtras);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(networkExtras);
    }
  }
}
