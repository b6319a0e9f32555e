/*
 * On creation, registers fresh billing, ads and app-bundle extensions, then mirrors each lifecycle
 * step to them. On the way up the extensions run after the superclass; on the way down they run
 * before it.
 */
package com.lornevo.viewer;

import android.content.Intent;
import android.os.Bundle;

import com.cytelor.marmalade.LoaderActivity;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling;
import com.lornevo.extensions.s3eAbsGoogleMobileAds.s3eAbsGoogleMobileAds;
import com.lornevo.extensions.s3eAppBundle.s3eAppBundle;

/**
 * The app's activity: it registers one instance of each extension and passes every lifecycle call
 * and activity result to them through ActivityListenerManager.
 */
public class ViewerActivity extends LoaderActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityListenerManager manager = ActivityListenerManager.activityListenerManager();
		manager.registerListener(new s3eAbsGooglePlayBilling());
		manager.registerListener(new s3eAbsGoogleMobileAds());
		manager.registerListener(new s3eAppBundle());
		// Called after all three are registered, so each of them gets the saved state.
		manager.onActivityCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ActivityListenerManager.activityListenerManager().onActivityStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityListenerManager.activityListenerManager().onActivityResume();
	}

	@Override
	protected void onPause()
	{
		// Listeners pause before the superclass does, the reverse of the order used for start and
		// resume.
		ActivityListenerManager.activityListenerManager().onActivityPause();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		ActivityListenerManager.activityListenerManager().onActivityStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// The manager also empties its list here, so the next activity's onCreate registers its
		// own instances.
		ActivityListenerManager.activityListenerManager().onActivityWillDestroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The superclass sees the result only when no extension returned true for it.
		if (!ActivityListenerManager.activityListenerManager().handleActivityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
