// Stand-in for Google Play services' PaymentMethodTokenizationParameters (not served here): nothing
// here reads its data.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class PaymentMethodTokenizationParameters {
  public static final Parcelable.Creator<PaymentMethodTokenizationParameters> CREATOR =
      new PassOver<>(PaymentMethodTokenizationParameters::new, PaymentMethodTokenizationParameters[]::new);
}
