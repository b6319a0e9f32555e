/*
 * Tests the panorama API's two loads against a file in the app's files folder, collecting each
 * result as it is delivered on the main Looper. The recorded grants show that only
 * loadPanoramaInfoAndGrantAccess grants read access, and only from the call until the answer
 * arrives. An unreadable URI fails both loads.
 */
package com.google.android.gms.internal.panorama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.panorama.Panorama;
import com.google.android.gms.panorama.PanoramaApi;
import com.google.android.gms.panorama.PanoramaApi.PanoramaResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanoramaTest
{
	// Robolectric keeps no URI grants, so the client's context records them.
	final List<String> grants = new ArrayList<String>();
	/**
	 * Filled by load in delivery order, so index 0 is the first answer.
	 */
	final List<PanoramaResult> results = new ArrayList<PanoramaResult>();
	final PanoramaApi panorama = Panorama.PanoramaApi;
	GoogleApiClient client;
	Uri file;

	@Before
	public void setUp() throws Exception
	{
		client = new GoogleApiClient.Builder(new ContextWrapper(RuntimeEnvironment.getApplication())
		{
			@Override
			public void grantUriPermission(String toPackage, Uri uri, int modeFlags)
			{
				grants.add("grant " + toPackage + " " + uri + " " + modeFlags);
			}

			@Override
			public void revokeUriPermission(Uri uri, int modeFlags)
			{
				grants.add("revoke " + uri + " " + modeFlags);
			}
		}).build();
		// Two bytes are enough for the file to exist and be readable; a missing file fails with
		// 13.
		File written = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pano.jpg");
		Files.write(written.toPath(), new byte[] {1, 2});
		file = Uri.fromFile(written);
	}

	void load(PendingResult<PanoramaResult> pending)
	{
		// The callback fires during idle, not when it is set.
		pending.setResultCallback(results::add);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertViewerFor(Uri uri, PanoramaResult result)
	{
		assertEquals(0, result.getStatus().getStatusCode());
		assertEquals(Intent.ACTION_VIEW, result.getViewerIntent().getAction());
		assertEquals(uri, result.getViewerIntent().getData());
	}

	@Test
	public void loadPanoramaInfoGivesViewerIntentWithoutGrant()
	{
		load(panorama.loadPanoramaInfo(client, file));
		assertViewerFor(file, results.get(0));
		// loadPanoramaInfo neither grants nor revokes.
		assertEquals(List.of(), grants);
	}

	@Test
	public void grantAccessGrantsUntilTheAnswerComes()
	{
		PendingResult<PanoramaResult> pending = panorama.loadPanoramaInfoAndGrantAccess(client, file);
		// The grant is made at call time, before any idle. Mode 1 is
		// Intent.FLAG_GRANT_READ_URI_PERMISSION.
		assertEquals(List.of("grant com.google.android.gms " + file + " 1"), grants);
		load(pending);
		assertViewerFor(file, results.get(0));
		// The revoke, with the same mode, follows once the result has been delivered.
		assertEquals(List.of("grant com.google.android.gms " + file + " 1", "revoke " + file + " 1"), grants);
	}

	@Test
	public void unreadableUriGivesFailureAndNoIntent()
	{
		Uri missing = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.jpg"));
		load(panorama.loadPanoramaInfo(client, missing));
		load(panorama.loadPanoramaInfoAndGrantAccess(client, missing));
		for (PanoramaResult result : results)
		{
			assertEquals(13, result.getStatus().getStatusCode());
			assertNull(result.getViewerIntent());
		}
		// Both calls must answer; the loop alone would also pass with no results.
		assertEquals(2, results.size());
	}
}
