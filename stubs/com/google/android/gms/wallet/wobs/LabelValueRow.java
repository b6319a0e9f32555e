// Stand-in for Google Play services' LabelValueRow (not served here): nothing here reads its data.
package com.google.android.gms.wallet.wobs;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class LabelValueRow {
  public static final Parcelable.Creator<LabelValueRow> CREATOR =
      new PassOver<>(LabelValueRow::new, LabelValueRow[]::new);
}
