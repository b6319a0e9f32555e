// Stand-in for Google Play services' panorama callback (not served here): the service's answer.
package com.google.android.gms.internal.panorama;

import android.content.Intent;
import android.os.Bundle;

interface zze {
  void zza(int statusCode, Bundle bundle, Intent viewerIntent);
}
