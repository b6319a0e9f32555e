// Stand-in for Play Core's SplitInstallManagerFactory (not served here): the app's one manager is
// ModuleStore, the Play Store stand-in.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallManagerFactory
{
	private static SplitInstallManager manager;

	public static SplitInstallManager create(Context context)
	{
		if (manager == null)
		{
			manager = new ModuleStore();
		}
		return manager;
	}
}
