// Stand-in for Google Play services' GoogleApiClient (not served here): a caller builds one for a
// context; the stand-in is always connected, so enqueue runs a request at once. Its listener types
// are those that the wallet's zzaq passes on.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
  public interface ConnectionCallbacks {
  }

  public interface OnConnectionFailedListener {
  }

  public static final class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * Needs no added API here; Play services' build fails without one.
     */
    public GoogleApiClient build() {
      return new GoogleApiClient(context);
    }
  }

  private final Context context;

  private GoogleApiClient(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  // Runs the request against the connection; its result comes through the request itself.
  public <T extends Runnable> T enqueue(T request) {
    request.run();
    return request;
  }
}
