// Stand-in for Google Play services' granted-URI callback (not served here): when the answer comes
// it takes the URI grant back, then hands the answer on.
package com.google.android.gms.internal.panorama;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

final class zzl implements zze {
  private final Context context;
  private final Uri uri;
  private final zze callback;

  zzl(Context context, Uri uri, zze callback) {
    this.context = context;
    this.uri = uri;
    this.callback = callback;
  }

  @Override
  public void zza(int statusCode, Bundle bundle, Intent viewerIntent) {
    zzi.zza(context, uri);
    callback.zza(statusCode, bundle, viewerIntent);
  }
}
