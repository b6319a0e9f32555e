/*
 * Runs the panorama load that also grants access: zza passes the stored URI to zzi.zza, which
 * grants Play services read permission on it and revokes that permission if the remote call
 * throws.
 */
package com.google.android.gms.internal.panorama;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

final class zzk extends zzm {
  private final Uri zzf;

  zzk(zzi panoramaApiImpl, GoogleApiClient client, Uri uri) {
    super(client);
    this.zzf = uri;
  }

  @Override
  protected final void zza(Context context, zzg connection) throws RemoteException {
    zzi.zza(context, connection, new zzn(this), zzf, null);
  }
}
