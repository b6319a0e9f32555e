// Stand-in for Google Play services' TaskApiCall (not served here): a call that a client runs,
// setting its outcome through the TaskCompletionSource.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall<A extends Api.AnyClient, ResultT> {
  protected abstract void doExecute(A client, TaskCompletionSource<ResultT> taskCompletionSource)
      throws RemoteException;
}
