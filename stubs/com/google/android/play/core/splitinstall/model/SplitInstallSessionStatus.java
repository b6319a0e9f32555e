// Stand-in for Play Core's SplitInstallSessionStatus (not served here): the states s3eAppBundle
// reads, with Play's values.
package com.google.android.play.core.splitinstall.model;

public @interface SplitInstallSessionStatus
{
	int UNKNOWN = 0;
	int PENDING = 1;
	int DOWNLOADING = 2;
	int INSTALLING = 4;
	int INSTALLED = 5;
	int FAILED = 6;
	int CANCELED = 7;
	int REQUIRES_USER_CONFIRMATION = 8;
	int CANCELING = 9;
}
