// Stand-in for Play Core's SplitInstallException (not served here): a failed install task's error.
package com.google.android.play.core.splitinstall;

public class SplitInstallException extends Exception
{
	private final int errorCode;

	SplitInstallException(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
