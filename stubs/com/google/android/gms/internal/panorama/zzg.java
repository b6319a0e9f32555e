// Stand-in for the connection to Google Play services' panorama service and the service behind it
// (not served here): the service opens the URI through the ContentResolver; when it can be read it
// answers success with a viewer Intent for the URI, else a failure status and no Intent. Answers
// are posted to the main Looper.
package com.google.android.gms.internal.panorama;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.io.IOException;

final class zzg {
  private final Context context;

  zzg(Context context) {
    this.context = context;
  }

  void zza(zze callback, Uri uri, Bundle bundle, boolean grantedAccess) throws RemoteException {
    Intent viewerIntent = canRead(uri) ? new Intent(Intent.ACTION_VIEW, uri) : null;
    // CommonStatusCodes: 0 is SUCCESS, 13 is ERROR.
    new Handler(Looper.getMainLooper()).post(() -> callback.zza(viewerIntent != null ? 0 : 13, null, viewerIntent));
  }

  private boolean canRead(Uri uri) {
    try {
      context.getContentResolver().openInputStream(uri).close();
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
