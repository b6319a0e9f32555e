// Stand-in for Play Core's SplitInstallStateUpdatedListener (not served here).
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener
{
	void onStateUpdate(SplitInstallSessionState state);
}
