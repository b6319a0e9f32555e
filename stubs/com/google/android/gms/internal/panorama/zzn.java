// Stand-in for Google Play services' panorama result callback (not served here): it sets the
// request's result from the service's answer.
package com.google.android.gms.internal.panorama;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.panorama.PanoramaApi.PanoramaResult;

final class zzn implements zze {
  private final zzm request;

  zzn(zzm request) {
    this.request = request;
  }

  @Override
  public void zza(int statusCode, Bundle bundle, Intent viewerIntent) {
    Status status = new Status(statusCode);
    request.setResult(new PanoramaResult() {
      @Override
      public Status getStatus() {
        return status;
      }

      @Override
      public Intent getViewerIntent() {
        return viewerIntent;
      }
    });
  }
}
