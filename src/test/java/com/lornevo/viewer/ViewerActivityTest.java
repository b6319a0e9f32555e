/*
 * Checks that a built ViewerActivity is what LoaderAPI.getActivity() returns, that it installs the
 * billing extension, and that it passes its lifecycle and activity results to the listeners in
 * ActivityListenerManager. Recorder logs each callback; it is registered twice, yet each event is
 * expected once.
 */
package com.lornevo.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest
{
	static class Recorder extends ActivityListener
	{
		final List<String> calls = new ArrayList<String>();

		@Override
		public void onActivityCreate(Bundle state)
		{
			calls.add("create");
		}

		@Override
		public void onActivityStart()
		{
			calls.add("start");
		}

		@Override
		public void onActivityResume()
		{
			calls.add("resume");
		}

		@Override
		public void onActivityPause()
		{
			calls.add("pause");
		}

		@Override
		public void onActivityStop()
		{
			calls.add("stop");
		}

		@Override
		public void onActivityWillDestroy()
		{
			calls.add("destroy");
		}

		@Override
		public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
		{
			calls.add("result " + requestCode + " " + resultCode);
			// Claims only request code 7, so the manager is expected to answer true for 7 and
			// false for 8.
			return requestCode == 7;
		}
	}

	@Test
	public void lifecycleAndResultsReachEachListenerOnce()
	{
		Recorder recorder = new Recorder();
		ActivityListenerManager manager = ActivityListenerManager.activityListenerManager();
		manager.registerListener(recorder);
		manager.registerListener(recorder);

		ActivityController<ViewerActivity> controller = Robolectric.buildActivity(ViewerActivity.class).setup();
		ViewerActivity activity = controller.get();
		assertSame(activity, LoaderAPI.getActivity());
		assertEquals(s3eAbsGooglePlayBilling.class, s3eAbsGooglePlayBilling.m_Activity.getClass());

		Intent request = new Intent("pick");
		activity.startActivityForResult(request, 7);
		// This reaches the listener as "result 7 -1", since RESULT_OK is -1.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		// Direct calls on the manager reach the listener too, as "result 7 0" and "result 8 0".
		assertEquals(true, manager.handleActivityResult(7, 0, null));
		assertEquals(false, manager.handleActivityResult(8, 0, null));

		controller.pause().stop().destroy();
		// This call comes after destroy. The expected list ends at "destroy", so no listener is
		// expected to receive it.
		manager.onActivityStart();
		assertEquals(List.of("create", "start", "resume", "result 7 -1", "result 7 0", "result 8 0", "pause", "stop", "destroy"), recorder.calls);
	}
}
