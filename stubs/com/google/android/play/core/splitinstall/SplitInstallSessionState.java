// Stand-in for Play Core's SplitInstallSessionState (not served here): one state of an install
// session, as ModuleStore sends it. The store serves modules, not languages, so the states carry no
// languages; only a FAILED state carries an error.
package com.google.android.play.core.splitinstall;

import java.util.Collections;
import java.util.List;

public class SplitInstallSessionState
{
	private final int sessionId;
	private final int status;
	private final int errorCode;
	private final List<String> moduleNames;
	private final long bytesDownloaded;
	private final long totalBytesToDownload;

	SplitInstallSessionState(int sessionId, int status, int errorCode, List<String> moduleNames, long bytesDownloaded, long totalBytesToDownload)
	{
		this.sessionId = sessionId;
		this.status = status;
		this.errorCode = errorCode;
		this.moduleNames = moduleNames;
		this.bytesDownloaded = bytesDownloaded;
		this.totalBytesToDownload = totalBytesToDownload;
	}

	public int sessionId()
	{
		return sessionId;
	}

	public int status()
	{
		return status;
	}

	public int errorCode()
	{
		return errorCode;
	}

	public List<String> moduleNames()
	{
		return moduleNames;
	}

	/**
	 * Always empty here, unlike Play Core, which gives the session's languages.
	 */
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
