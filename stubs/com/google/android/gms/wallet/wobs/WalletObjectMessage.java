// Stand-in for Google Play services' WalletObjectMessage (not served here): nothing here reads its
// data.
package com.google.android.gms.wallet.wobs;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class WalletObjectMessage {
  public static final Parcelable.Creator<WalletObjectMessage> CREATOR =
      new PassOver<>(WalletObjectMessage::new, WalletObjectMessage[]::new);
}
