// Stand-in for Google Play services' Api (not served here): the client types and the builder that
// the wallet's zzaq overrides.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api {
  public interface AnyClient {
  }

  public interface Client extends AnyClient {
  }

  public abstract static class AbstractClientBuilder {
    public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
        Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
  }
}
