// Stand-in for Google Play services' panorama request base (not served here): the pending result
// of one call, run by GoogleApiClient.enqueue against the panorama connection.
package com.google.android.gms.internal.panorama;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.panorama.PanoramaApi.PanoramaResult;

abstract class zzm extends PendingResult<PanoramaResult> implements Runnable {
  private final GoogleApiClient client;

  zzm(GoogleApiClient client) {
    this.client = client;
  }

  protected abstract void zza(Context context, zzg connection) throws RemoteException;

  @Override
  public final void run() {
    try {
      zza(client.getContext(), new zzg(client.getContext()));
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }
}
