// Stand-in for Google Play services' wallet client (not served here). Google Pay answers unpaid,
// each answer posted to the main Looper: not ready to pay; the payment sheet was closed with
// nothing paid; wallet objects are saved only when the request holds exactly one.
package com.google.android.gms.internal.wallet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.CreateWalletObjectsRequest;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;

public final class zzaf implements Api.Client {
  public final int environment;
  public final int theme;
  public final boolean zzet;

  public zzaf(Context context, Looper looper, ClientSettings clientSettings,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener, int environment,
      int theme, boolean zzet) {
    this.environment = environment;
    this.theme = theme;
    this.zzet = zzet;
  }

  private static void answer(Runnable answer) {
    new Handler(Looper.getMainLooper()).post(answer);
  }

  public void zza(IsReadyToPayRequest request, TaskCompletionSource<Boolean> source) {
    answer(() -> source.setResult(false));
  }

  public void zza(PaymentDataRequest request, TaskCompletionSource<PaymentData> source) {
    answer(() -> source.setException(new Exception("16: CANCELED, the payment sheet was closed")));
  }

  public void zza(CreateWalletObjectsRequest request, TaskCompletionSource<Void> source) {
    int objects = (request.loyaltyWalletObject != null ? 1 : 0)
        + (request.offerWalletObject != null ? 1 : 0) + (request.giftCardWalletObject != null ? 1 : 0);
    answer(() -> {
      if (objects == 1) {
        source.setResult(null);
      } else {
        source.setException(new Exception("10: DEVELOPER_ERROR, not exactly one wallet object"));
      }
    });
  }
}
