// Stand-in for Google Play services' LineItem (not served here): nothing here reads its data.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class LineItem {
  public static final Parcelable.Creator<LineItem> CREATOR =
      new PassOver<>(LineItem::new, LineItem[]::new);
}
