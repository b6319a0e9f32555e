// Stand-in for Google Play services' ShippingAddressRequirements (not served here): nothing here
// reads its data.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class ShippingAddressRequirements {
  public static final Parcelable.Creator<ShippingAddressRequirements> CREATOR =
      new PassOver<>(ShippingAddressRequirements::new, ShippingAddressRequirements[]::new);
}
