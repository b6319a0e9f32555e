// Stand-in for Google Play services' ClientSettings (not served here): passed on to the wallet
// client, which reads nothing from it.
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
