// Stand-in for Play Core's SplitCompat (not served here): the modules served here carry no code or
// resources to add to the app, so installing it has nothing to do.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat
{
	/**
	 * Always true and loads nothing, unlike Play Core, whose install loads installed modules.
	 */
	public static boolean install(Context context)
	{
		return true;
	}
}
