// Stand-in for Google Play services' LatLng (not served here): nothing here reads its data.
package com.google.android.gms.maps.model;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class LatLng {
  public static final Parcelable.Creator<LatLng> CREATOR =
      new PassOver<>(LatLng::new, LatLng[]::new);
}
