// Stand-in for Google Play services' TextModuleData (not served here): nothing here reads its data.
package com.google.android.gms.wallet.wobs;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class TextModuleData {
  public static final Parcelable.Creator<TextModuleData> CREATOR =
      new PassOver<>(TextModuleData::new, TextModuleData[]::new);
}
