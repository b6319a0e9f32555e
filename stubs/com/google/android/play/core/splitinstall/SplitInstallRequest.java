// Stand-in for Play Core's SplitInstallRequest (not served here): the modules to install.
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the module names a builder collects; unlike Play Core's request, it has no languages and
 * no public getModuleNames.
 */
public class SplitInstallRequest
{
	public static class Builder
	{
		private final List<String> moduleNames = new ArrayList<String>();

		public Builder addModule(String moduleName)
		{
			moduleNames.add(moduleName);
			return this;
		}

		public SplitInstallRequest build()
		{
			return new SplitInstallRequest(moduleNames);
		}
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	final List<String> moduleNames;

	private SplitInstallRequest(List<String> moduleNames)
	{
		this.moduleNames = moduleNames;
	}
}
