// Stand-in for Google Mobile Ads' AdMobAdapter (not served here): the adapter whose network extras
// an AdRequest carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter
{
}
