// Stand-in for Google Play services' Task (not served here): the outcome of a call, read once it
// is complete.
package com.google.android.gms.tasks;

public class Task<TResult> {
  private boolean complete;
  private TResult result;
  private Exception exception;

  void complete(TResult result, Exception exception) {
    this.complete = true;
    this.result = result;
    this.exception = exception;
  }

  public boolean isComplete() {
    return complete;
  }

  public boolean isSuccessful() {
    return complete && exception == null;
  }

  /**
   * Gives null when incomplete or failed; Play services' getResult throws instead.
   */
  public TResult getResult() {
    return result;
  }

  public Exception getException() {
    return exception;
  }
}
