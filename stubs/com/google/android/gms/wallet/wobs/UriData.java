// Stand-in for Google Play services' UriData (not served here): nothing here reads its data.
package com.google.android.gms.wallet.wobs;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class UriData {
  public static final Parcelable.Creator<UriData> CREATOR =
      new PassOver<>(UriData::new, UriData[]::new);
}
