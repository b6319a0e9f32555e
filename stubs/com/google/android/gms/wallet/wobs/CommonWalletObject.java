// Stand-in for Google Play services' CommonWalletObject (not served here): nothing here reads its
// data.
package com.google.android.gms.wallet.wobs;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class CommonWalletObject {
  public static final Parcelable.Creator<CommonWalletObject> CREATOR =
      new PassOver<>(CommonWalletObject::new, CommonWalletObject[]::new);
}
