// Stand-in for Google Play services' Wallet (not served here): its options and the clients apps
// get from it.
package com.google.android.gms.wallet;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Wallet {
  public static final class WalletOptions {
    public final int environment;
    public final int theme;
    final boolean zzet;

    // ENVIRONMENT_TEST (3), THEME_DARK (0).
    WalletOptions() {
      this(3, 0, true);
    }

    WalletOptions(int environment, int theme, boolean zzet) {
      this.environment = environment;
      this.theme = theme;
      this.zzet = zzet;
    }

    public static final class Builder {
      private int environment = 3;

      public Builder setEnvironment(int environment) {
        this.environment = environment;
        return this;
      }

      /**
       * The theme is always 0, and this Builder has no setTheme, unlike Play services, whose
       * WalletOptions.Builder sets the theme through setTheme.
       */
      public WalletOptions build() {
        return new WalletOptions(environment, 0, true);
      }
    }
  }

  interface Call {
    void doExecute(Api.AnyClient client, TaskCompletionSource source) throws RemoteException;
  }

  public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
    return new PaymentsClient(context, options);
  }

  public static WalletObjectsClient getWalletObjectsClient(Context context, WalletOptions options) {
    return new WalletObjectsClient(context, options);
  }

  // Runs a task call with the wallet client that zzaq builds from the options.
  static <T> Task<T> run(Context context, WalletOptions options, Call call) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    try {
      call.doExecute(new zzaq().buildClient(context, Looper.getMainLooper(), new ClientSettings(),
          options, null, null), source);
    } catch (RemoteException e) {
      source.setException(e);
    }
    return source.getTask();
  }
}
