/*
 * Tests module loading in the app-bundle extension against ModuleStore inside a Robolectric
 * ViewerActivity, checking the native callbacks that NativeSide records. setUp empties the shared
 * call log and the store, serves a 1000-byte "maps" module and initialises the extension
 * singleton. Tests step the main looper by hand, and confirm() answers the store's confirmation
 * dialog on behalf of the player.
 */
package com.lornevo.extensions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cytelor.marmalade.NativeSide;
import com.google.android.play.core.splitinstall.ModuleStore;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.lornevo.extensions.s3eAppBundle.s3eAppBundle;
import com.lornevo.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppBundleTest
{
	static final List<String> DOWNLOAD = download("maps", 1000);
	/**
	 * 20L * 1024 * 1024 = 20,971,520 bytes, a size the last test expects to need the player's
	 * confirmation.
	 */
	static final long BIG = 20L * 1024 * 1024;

	ActivityController<ViewerActivity> controller;
	s3eAppBundle bundle;

	static List<String> download(String module, long size)
	{
		// For ("maps", 1000) the updates are 0, 500 and 1000 of 1000, then response code 5
		// "installing", then completion; size / 2 truncates odd sizes.
		String update = "onDownloadUpdate(" + module + ", " + size + ", ";
		return List.of(update + "0)", update + size / 2 + ")", update + size + ")",
				"onResponseCallback(" + module + ", 5, installing)", "onDownloadCompleteCallback(" + module + ")");
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void advance(long ms)
	{
		// Unlike idle(), this moves the looper clock forward by ms and runs every task that falls
		// due.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Before
	public void setUp()
	{
		NativeSide.calls.clear();
		ModuleStore.clear();
		ModuleStore.served.put("maps", 1000L);
		controller = Robolectric.buildActivity(ViewerActivity.class).setup();
		bundle = s3eAppBundle.getSInstance();
		bundle.s3eAppBundleInit();
	}

	@After
	public void tearDown()
	{
		controller.destroy();
	}

	@Test
	public void servedModuleDownloadsOnceThenLoadsAtOnce()
	{
		// Init runs a second time here, yet each callback is still expected only once.
		bundle.s3eAppBundleInit();
		bundle.s3eAppBundleLoadModule("maps");
		idle();
		advance(200000);
		assertEquals(DOWNLOAD, NativeSide.calls);
		NativeSide.calls.clear();
		bundle.s3eAppBundleLoadModule("maps");
		// An installed module completes at once, within the call, without idling.
		assertEquals(List.of("onDownloadCompleteCallback(maps)"), NativeSide.calls);
	}

	@Test
	public void unknownModuleFailsAtOnceTooLargeFailsForSpaceAndNoAnswerTimesOut()
	{
		// The module is one byte larger than the usable space. The store still asks for
		// confirmation, and once accepted the load fails with code 3.
		ModuleStore.served.put("huge", controller.get().getFilesDir().getUsableSpace() + 1);
		bundle.s3eAppBundleLoadModule("huge");
		idle();
		confirm(true);
		idle();
		assertEquals(List.of("onResponseCallback(huge, 3, INSUFFICIENT_STORAGE)"), NativeSide.calls);
		NativeSide.calls.clear();
		bundle.s3eAppBundleLoadModule("none");
		idle();
		advance(20000);
		assertEquals(List.of("onResponseCallback(none, 1, MODULE_UNAVAILABLE)"), NativeSide.calls);
		NativeSide.calls.clear();
		ModuleStore.offline = true;
		bundle.s3eAppBundleLoadModule("maps");
		// While offline, nothing arrives for 19,999 ms, and the network error comes at exactly
		// 20,000 ms.
		advance(19999);
		assertEquals(List.of(), NativeSide.calls);
		advance(1);
		assertEquals(List.of("onResponseCallback(maps, 2, NETWORK_ERROR)"), NativeSide.calls);
	}

	@Test
	public void cancelDuringDownloadEndsTheSession()
	{
		bundle.s3eAppBundleLoadModule("maps");
		// The four tasks run before the cancel leave only the 0 and 500 updates recorded, and
		// nothing more arrives afterwards.
		for (int i = 0; i < 4; i++)
		{
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		bundle.s3eAppBundleCancelLoadModule("maps");
		idle();
		advance(200000);
		assertEquals(DOWNLOAD.subList(0, 2), NativeSide.calls);
		// A second cancel finds no session, which the test reads from the last s3eAppBundle log
		// line.
		bundle.s3eAppBundleCancelLoadModule("maps");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("s3eAppBundle");
		assertEquals("s3eAppBundleLoadModule active session for module: maps is not found", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void removedModuleDownloadsAgain()
	{
		bundle.s3eAppBundleLoadModule("maps");
		idle();
		bundle.s3eAppBundleRemoveModule("maps");
		NativeSide.calls.clear();
		bundle.s3eAppBundleLoadModule("maps");
		idle();
		assertEquals(DOWNLOAD, NativeSide.calls);
	}

	/** The player answers the store's confirmation dialog, and the activity gets its result. */
	void confirm(boolean accepted)
	{
		ViewerActivity activity = controller.get();
		// A dialog must already have been started, because with none
		// getNextStartedActivityForResult gives null.
		Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
		((ModuleStore) SplitInstallManagerFactory.create(activity)).answerConfirmation(dialog, accepted);
		// The store gets the answer before the activity gets RESULT_OK or RESULT_CANCELED for the
		// same intent.
		shadowOf(activity).receiveResult(dialog, accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
	}

	@Test
	public void largeModuleAsksTheStoreForConfirmationDeclinedEndsAcceptedDownloads()
	{
		ModuleStore.served.put("big", BIG);
		bundle.s3eAppBundleLoadModule("big");
		idle();
		confirm(false);
		idle();
		advance(200000);
		// Declining ends the load with code 4 alone, even after 200 s, and leaves no session to
		// cancel.
		assertEquals(List.of("onResponseCallback(big, 4, user confirm canceled)"), NativeSide.calls);
		bundle.s3eAppBundleCancelLoadModule("big");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("s3eAppBundle");
		assertEquals("s3eAppBundleLoadModule active session for module: big is not found", logs.get(logs.size() - 1).msg);
		NativeSide.calls.clear();
		bundle.s3eAppBundleLoadModule("big");
		idle();
		confirm(true);
		idle();
		assertEquals(download("big", BIG), NativeSide.calls);
	}
}
