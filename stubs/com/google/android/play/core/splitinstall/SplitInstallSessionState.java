// Stand-in for Play Core's SplitInstallSessionState (not served here): one state of an install
// session, as ModuleStore sends it. The store serves modules, not languages, and fails only
// through the install task, so the states carry no languages and no error.
package com.google.android.play.core.splitinstall;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import java.util.Collections;
import java.util.List;

public class SplitInstallSessionState
{
	private final int status;
	private final List<String> moduleNames;
	private final long bytesDownloaded;
	private final long totalBytesToDownload;

	SplitInstallSessionState(int status, List<String> moduleNames, long bytesDownloaded, long totalBytesToDownload)
	{
		this.status = status;
		this.moduleNames = moduleNames;
		this.bytesDownloaded = bytesDownloaded;
		this.totalBytesToDownload = totalBytesToDownload;
	}

	public int status()
	{
		return status;
	}

	public int errorCode()
	{
		return SplitInstallErrorCode.NO_ERROR;
	}

	public List<String> moduleNames()
	{
		return moduleNames;
	}

	public List<String> languages()
	{
		return Collections.emptyList();
	}

	public long bytesDownloaded()
	{
		return bytesDownloaded;
	}

	public long totalBytesToDownload()
	{
		return totalBytesToDownload;
	}
}
