// Stand-in for Google Play services' FullWallet (not served here): what its creator zzk reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

/**
 * Public fields and no getters, and not a Parcelable, unlike Play services, whose FullWallet is
 * parcelable and is read through getters such as getProxyCard.
 */
public final class FullWallet {
  public static final Parcelable.Creator<FullWallet> CREATOR = new zzk();

  public final String googleTransactionId;
  public final String merchantTransactionId;
  public final ProxyCard proxyCard;
  public final String email;
  public final zza paymentCardInfo;
  public final zza instrumentInfo;
  public final String[] paymentDescriptions;
  public final UserAddress shippingAddress;
  public final UserAddress billingAddress;
  public final InstrumentInfo[] instrumentInfos;
  public final PaymentMethodToken paymentMethodToken;

  public FullWallet(String googleTransactionId, String merchantTransactionId, ProxyCard proxyCard,
      String email, zza paymentCardInfo, zza instrumentInfo,
      String[] paymentDescriptions, UserAddress shippingAddress,
      UserAddress billingAddress, InstrumentInfo[] instrumentInfos,
      PaymentMethodToken paymentMethodToken) {
    this.googleTransactionId = googleTransactionId;
    this.merchantTransactionId = merchantTransactionId;
    this.proxyCard = proxyCard;
    this.email = email;
    this.paymentCardInfo = paymentCardInfo;
    this.instrumentInfo = instrumentInfo;
    this.paymentDescriptions = paymentDescriptions;
    this.shippingAddress = shippingAddress;
    this.billingAddress = billingAddress;
    this.instrumentInfos = instrumentInfos;
    this.paymentMethodToken = paymentMethodToken;
  }
}
