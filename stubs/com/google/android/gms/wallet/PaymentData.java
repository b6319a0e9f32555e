// Stand-in for Google Play services' PaymentData (not served here): what its creator zzad reads.
package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * No getFromIntent here, unlike Play services, which reads PaymentData from a result Intent with
 * it.
 */
public final class PaymentData {
  public static final Parcelable.Creator<PaymentData> CREATOR = new zzad();

  public final String googleTransactionId;
  public final CardInfo cardInfo;
  public final UserAddress shippingAddress;
  public final PaymentMethodToken paymentMethodToken;
  public final String email;
  public final Bundle extraData;
  public final String providerData;

  public PaymentData(String googleTransactionId, CardInfo cardInfo, UserAddress shippingAddress,
      PaymentMethodToken paymentMethodToken, String email, Bundle extraData, String providerData) {
    this.googleTransactionId = googleTransactionId;
    this.cardInfo = cardInfo;
    this.shippingAddress = shippingAddress;
    this.paymentMethodToken = paymentMethodToken;
    this.email = email;
    this.extraData = extraData;
    this.providerData = providerData;
  }
}
