// Stand-in for SDL's Java glue class org.libsdl.app.SDL (not served here): it keeps the context
// that SDL's Java side works with.
package org.libsdl.app;

import android.content.Context;

public class SDL
{
	private static Context mContext;

	public static void setContext(Context context)
	{
		mContext = context;
	}

	public static Context getContext()
	{
		return mContext;
	}
}
