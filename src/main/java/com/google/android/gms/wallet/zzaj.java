/*
 * Wraps an IsReadyToPayRequest as a task call; when run, it hands the request and the task's
 * completion source to the connected wallet client.
 */
package com.google.android.gms.wallet;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class zzaj extends TaskApiCall {
  private final IsReadyToPayRequest zzeh;

  zzaj(PaymentsClient paymentsClient, IsReadyToPayRequest request) {
    this.zzeh = request;
  }

  /**
   * Assumes the client is the internal wallet zzaf, otherwise the cast throws.
   */
  @Override
  protected final void doExecute(Api.AnyClient client, TaskCompletionSource taskCompletionSource) throws RemoteException {
    ((com.google.android.gms.internal.wallet.zzaf)client).zza(zzeh, taskCompletionSource);
  }
}
