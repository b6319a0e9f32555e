// Stand-in for Google Play services' PaymentsClient (not served here): runs the project's task
// calls zzaj and zzak with the wallet client.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public class PaymentsClient {
  private final Context context;
  private final Wallet.WalletOptions options;

  PaymentsClient(Context context, Wallet.WalletOptions options) {
    this.context = context;
    this.options = options;
  }

  public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
    return Wallet.run(context, options, new zzaj(this, request)::doExecute);
  }

  public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
    return Wallet.run(context, options, new zzak(this, request)::doExecute);
  }
}
