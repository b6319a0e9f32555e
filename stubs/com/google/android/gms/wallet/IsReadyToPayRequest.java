// Stand-in for Google Play services' IsReadyToPayRequest (not served here): what its creator zzr
// reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * No newBuilder or fromJson here, unlike Play services, which offers both.
 */
public final class IsReadyToPayRequest {
  public static final Parcelable.Creator<IsReadyToPayRequest> CREATOR = new zzr();

  public final ArrayList<Integer> field2;
  public final String field4;
  public final String field5;
  public final ArrayList<Integer> field6;
  public final boolean field7;
  public final String field8;

  public IsReadyToPayRequest(ArrayList<Integer> field2, String field4, String field5,
      ArrayList<Integer> field6, boolean field7, String field8) {
    this.field2 = field2;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.field7 = field7;
    this.field8 = field8;
  }
}
