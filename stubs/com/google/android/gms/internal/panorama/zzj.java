// Stand-in for Google Play services' loadPanoramaInfo request (not served here): it asks the
// connection with no bundle and no grant.
package com.google.android.gms.internal.panorama;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

final class zzj extends zzm {
  private final Uri uri;

  zzj(zzi panoramaApiImpl, GoogleApiClient client, Uri uri) {
    super(client);
    this.uri = uri;
  }

  @Override
  protected void zza(Context context, zzg connection) throws RemoteException {
    connection.zza(new zzn(this), uri, null, false);
  }
}
