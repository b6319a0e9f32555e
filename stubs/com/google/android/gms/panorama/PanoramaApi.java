// Stand-in for Google Play services' PanoramaApi (not served here): the calls that zzi implements
// and the result they give.
package com.google.android.gms.panorama;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface PanoramaApi {
  PendingResult<PanoramaResult> loadPanoramaInfo(GoogleApiClient client, Uri uri);

  PendingResult<PanoramaResult> loadPanoramaInfoAndGrantAccess(GoogleApiClient client, Uri uri);

  interface PanoramaResult {
    Status getStatus();

    Intent getViewerIntent();
  }
}
