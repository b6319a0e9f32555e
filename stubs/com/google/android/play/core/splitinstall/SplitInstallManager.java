// Stand-in for Play Core's SplitInstallManager (not served here): the members s3eAppBundle calls.
package com.google.android.play.core.splitinstall;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

import java.util.List;
import java.util.Set;

/**
 * Install, cancel, uninstall, listener and confirmation calls, fewer than Play Core's interface
 * declares.
 */
public interface SplitInstallManager
{
	Set<String> getInstalledModules();

	Task<Integer> startInstall(SplitInstallRequest request);

	Task<Void> cancelInstall(int sessionId);

	Task<Void> deferredUninstall(List<String> moduleNames);

	void registerListener(SplitInstallStateUpdatedListener listener);

	void unregisterListener(SplitInstallStateUpdatedListener listener);

	boolean startConfirmationDialogForResult(SplitInstallSessionState sessionState, Activity activity, int requestCode);
}
