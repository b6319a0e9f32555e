// Stand-in for Google Play services' CardRequirements (not served here): nothing here reads its
// data.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class CardRequirements {
  public static final Parcelable.Creator<CardRequirements> CREATOR =
      new PassOver<>(CardRequirements::new, CardRequirements[]::new);
}
