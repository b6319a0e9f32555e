// Stand-in for Google Play services' WalletObjectsClient (not served here): runs the project's
// task call zzar with the wallet client. The task holds no result (Void).
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class WalletObjectsClient {
  private final Context context;
  private final Wallet.WalletOptions options;

  WalletObjectsClient(Context context, Wallet.WalletOptions options) {
    this.context = context;
    this.options = options;
  }

  public Task<Void> createWalletObjects(CreateWalletObjectsRequest request) {
    return Wallet.run(context, options, new zzar(this, request)::doExecute);
  }
}
