package com.google.android.gms.internal.panorama;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.panorama.PanoramaApi;

/**
 * Panorama API entry point: each public call wraps its work in a request object and queues it on
 * the client.
 */
public final class zzi implements PanoramaApi {

  // Takes back the read access on the URI.
  static void zza(Context context, Uri uri) {
    // The flag must match the one used when granting, so the same grant is withdrawn.
    context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
  }

  // Gives Play services read access to the URI; the access is taken back if the call fails.
  static void zza(Context context, zzg connection, zze callback, Uri uri,
      Bundle bundle) throws RemoteException {
    // The grant must happen before the remote call, because the other process reads the URI while
    // handling it.
    context.grantUriPermission("com.google.android.gms", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    zzl grantedUriCallback = new zzl(context, uri, callback);
    try {
      // The URI callback is handed over as the callback, so the original callback is reached only
      // through it.
      connection.zza(grantedUriCallback, uri, null, true);
    } catch (RemoteException | RuntimeException e) {
      // The grant is withdrawn only on failure. On success the grant stays in place past this
      // method.
      zza(context, uri);
      // Rethrowing keeps the caller's failure handling intact after the cleanup.
      throw e;
    }
  }

  @Override
  public final PendingResult<PanoramaResult> loadPanoramaInfo(GoogleApiClient client, Uri uri) {
    // Queued rather than run directly, so the call waits for the client connection.
    return client.enqueue(new zzj(this, client, uri));
  }

  @Override
  public final PendingResult<PanoramaResult> loadPanoramaInfoAndGrantAccess(GoogleApiClient client, Uri uri) {
    // Unlike the call above, this request goes through the grant-and-call path.
    return client.enqueue(new zzk(this, client, uri));
  }
}
