// Stand-in for Google Play services' Status (not served here): a call's status code (0 is success).
package com.google.android.gms.common.api;

public final class Status {
  private final int statusCode;

  public Status(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
