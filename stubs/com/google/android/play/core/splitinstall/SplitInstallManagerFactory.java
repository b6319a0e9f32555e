// Stand-in for Play Core's SplitInstallManagerFactory (not served here): the manager is ModuleStore,
// the Play Store stand-in, one for each context that asks.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallManagerFactory
{
	private static ModuleStore manager;

	public static SplitInstallManager create(Context context)
	{
		if (manager == null || manager.context != context)
		{
			manager = new ModuleStore(context);
		}
		return manager;
	}
}
