// Stand-in for Google Play services' TimeInterval (not served here): nothing here reads its data.
package com.google.android.gms.wallet.wobs;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class TimeInterval {
  public static final Parcelable.Creator<TimeInterval> CREATOR =
      new PassOver<>(TimeInterval::new, TimeInterval[]::new);
}
