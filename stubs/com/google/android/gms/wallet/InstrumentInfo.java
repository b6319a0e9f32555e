// Stand-in for Google Play services' InstrumentInfo (not served here): nothing here reads its data.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class InstrumentInfo {
  public static final Parcelable.Creator<InstrumentInfo> CREATOR =
      new PassOver<>(InstrumentInfo::new, InstrumentInfo[]::new);
}
