// Stand-in for Google Play services' PendingResult (not served here): a call's result to come,
// given to the callback set on it once it is there.
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {
  private R result;
  private ResultCallback<? super R> callback;

  public final void setResultCallback(ResultCallback<? super R> callback) {
    this.callback = callback;
    if (result != null) {
      callback.onResult(result);
    }
  }

  public final void setResult(R result) {
    this.result = result;
    if (callback != null) {
      callback.onResult(result);
    }
  }
}
