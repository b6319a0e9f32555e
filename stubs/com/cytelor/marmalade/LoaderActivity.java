// Stand-in for the Marmalade engine's LoaderActivity, the host activity of an s3e app. It only
// keeps the running activity where the extensions look it up; the engine itself is not rebuilt.
package com.cytelor.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity
{
	public static LoaderActivity m_Activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
}
