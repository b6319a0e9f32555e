// Stand-in for Google Play services' CountrySpecification (not served here): nothing here reads its
// data.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class CountrySpecification {
  public static final Parcelable.Creator<CountrySpecification> CREATOR =
      new PassOver<>(CountrySpecification::new, CountrySpecification[]::new);
}
