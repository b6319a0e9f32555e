// Stand-in for Google Play services' GoogleApiClient (not served here): the listener types that
// the wallet's zzaq passes on.
package com.google.android.gms.common.api;

public class GoogleApiClient {
  public interface ConnectionCallbacks {
  }

  public interface OnConnectionFailedListener {
  }
}
