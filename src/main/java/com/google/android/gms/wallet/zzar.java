/*
 * Wraps a CreateWalletObjectsRequest as a task call; when run, it gives the request and the task's
 * completion source to the connected wallet client.
 */
package com.google.android.gms.wallet;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzar extends TaskApiCall {
  private final CreateWalletObjectsRequest zzev;

  zzar(WalletObjectsClient walletObjectsClient, CreateWalletObjectsRequest request) {
    this.zzev = request;
  }

  /**
   * The client must be the internal wallet zzaf, or the cast throws.
   */
  @Override
  protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
    ((com.google.android.gms.internal.wallet.zzaf)client).zza(zzev, taskCompletionSource);
  }
}
