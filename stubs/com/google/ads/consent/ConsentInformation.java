// Stand-in for the Google Mobile Ads consent library's ConsentInformation (not served here): one
// per app, holding the consent status set for the ads (UNKNOWN until set).
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation
{
	private static final ConsentInformation instance = new ConsentInformation();

	private ConsentStatus status = ConsentStatus.UNKNOWN;

	public static ConsentInformation getInstance(Context context)
	{
		return instance;
	}

	public void setConsentStatus(ConsentStatus status)
	{
		// Kept in memory only; the consent library stores it in SharedPreferences.
		this.status = status;
	}

	public ConsentStatus getConsentStatus()
	{
		return status;
	}
}
