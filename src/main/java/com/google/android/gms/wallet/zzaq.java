/*
 * Builds the wallet API client from the options given to the client builder: it falls back to
 * default WalletOptions and passes their environment, theme and zzet value to the internal wallet
 * zzaf constructor.
 */
package com.google.android.gms.wallet;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class zzaq extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    // The cast throws if the options are some other type.
    Wallet.WalletOptions walletOptions = (Wallet.WalletOptions)options;
    // Null options mean the caller set none, so a default WalletOptions supplies the values.
    if (walletOptions == null) {
      walletOptions = new Wallet.WalletOptions();
    }
    return new com.google.android.gms.internal.wallet.zzaf(context, looper, clientSettings, connectionCallbacks,
        connectionFailedListener, walletOptions.environment, walletOptions.theme, walletOptions.zzet);
  }
}
