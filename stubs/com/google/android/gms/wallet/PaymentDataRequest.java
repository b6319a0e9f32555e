// Stand-in for Google Play services' PaymentDataRequest (not served here): what its creator zzaf
// reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * No newBuilder or fromJson, and not a Parcelable, unlike Play services, where a
 * PaymentDataRequest is parcelable and is built with newBuilder() or fromJson.
 */
public final class PaymentDataRequest {
  public static final Parcelable.Creator<PaymentDataRequest> CREATOR = new zzaf();

  public final boolean phoneNumberRequired;
  public final boolean emailAddressRequired;
  public final CardRequirements cardRequirements;
  public final boolean obfuscatedGaiaIdRequired;
  public final ShippingAddressRequirements shippingAddressRequirements;
  public final ArrayList<Integer> futureCountryCodes;
  public final PaymentMethodTokenizationParameters paymentMethodTokenizationParameters;
  public final TransactionInfo transactionInfo;
  public final boolean shippingAddressRequired;
  public final String merchantName;

  public PaymentDataRequest(boolean phoneNumberRequired, boolean emailAddressRequired,
      CardRequirements cardRequirements, boolean obfuscatedGaiaIdRequired,
      ShippingAddressRequirements shippingAddressRequirements,
      ArrayList<Integer> futureCountryCodes,
      PaymentMethodTokenizationParameters paymentMethodTokenizationParameters,
      TransactionInfo transactionInfo, boolean shippingAddressRequired, String merchantName) {
    this.phoneNumberRequired = phoneNumberRequired;
    this.emailAddressRequired = emailAddressRequired;
    this.cardRequirements = cardRequirements;
    this.obfuscatedGaiaIdRequired = obfuscatedGaiaIdRequired;
    this.shippingAddressRequirements = shippingAddressRequirements;
    this.futureCountryCodes = futureCountryCodes;
    this.paymentMethodTokenizationParameters = paymentMethodTokenizationParameters;
    this.transactionInfo = transactionInfo;
    this.shippingAddressRequired = shippingAddressRequired;
    this.merchantName = merchantName;
  }
}
