// Stand-in for Google Play services' Panorama (not served here): where callers get the panorama
// API, the project's zzi.
package com.google.android.gms.panorama;

import com.google.android.gms.internal.panorama.zzi;

public final class Panorama {
  public static final PanoramaApi PanoramaApi = new zzi();
}
