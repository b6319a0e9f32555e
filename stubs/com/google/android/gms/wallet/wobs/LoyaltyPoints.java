// Stand-in for Google Play services' LoyaltyPoints (not served here): nothing here reads its data.
package com.google.android.gms.wallet.wobs;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class LoyaltyPoints {
  public static final Parcelable.Creator<LoyaltyPoints> CREATOR =
      new PassOver<>(LoyaltyPoints::new, LoyaltyPoints[]::new);
}
