// Stand-in for Google Play services' PaymentMethodToken (not served here): nothing here reads its
// data.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class PaymentMethodToken {
  public static final Parcelable.Creator<PaymentMethodToken> CREATOR =
      new PassOver<>(PaymentMethodToken::new, PaymentMethodToken[]::new);
}
