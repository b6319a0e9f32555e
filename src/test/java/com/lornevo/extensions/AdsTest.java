/*
 * Drives the ad extension inside a Robolectric ViewerActivity and checks, in order, the native
 * callbacks that NativeSide records. setUp clears the static call log and builds a fresh activity,
 * whose creation leaves the extension in s3eAbsGoogleMobileAds.m_Activity. Tests then call
 * setup(), load and show ads, and expect() runs the posted main-looper work before it compares and
 * clears the log.
 */
package com.lornevo.extensions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytelor.marmalade.NativeSide;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.lornevo.extensions.s3eAbsGoogleMobileAds.s3eAbsGoogleMobileAds;
import com.lornevo.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/**
	 * Expected for a failed interstitial show as well as for a failed rewarded one.
	 */
	static final String FAILED_TO_SHOW = "REWARDED_VIDEO_FAILED_TO_SHOW_CALLBACK()";

	ActivityController<ViewerActivity> controller;
	s3eAbsGoogleMobileAds ads;

	@Before
	public void setUp()
	{
		// The log is static and outlives each test, so it is emptied first.
		NativeSide.calls.clear();
		controller = Robolectric.buildActivity(ViewerActivity.class).setup();
		ads = s3eAbsGoogleMobileAds.m_Activity;
	}

	@After
	public void tearDown()
	{
		controller.destroy();
	}

	void setup()
	{
		ads.s3eAbsGoogleMobileAdsSetup(new String[] {"device"}, 1, "");
	}

	/** Idles the main looper, then checks and clears the native calls. */
	static void expect(String... calls)
	{
		// Idling first runs any callback posted to the main looper, so that callback is recorded
		// before the comparison.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(calls), NativeSide.calls);
		NativeSide.calls.clear();
	}

	@Test
	public void setupCleansTheAdCacheAndEnablesLoads() throws Exception
	{
		// Before setup(), the interstitial load records nothing and the rewarded load records only
		// a failure.
		ads.s3eAbsGoogleMobileAdsLoadAd("inter");
		ads.s3eAbsGoogleMobileLoadRewardedVideoAd("reward");
		expect("REWARDED_VIDEO_AD_FAILED_TO_LOAD_CALLBACK()");

		File al = new File(controller.get().getExternalFilesDir(null), "al");
		setup();
		assertFalse(al.exists());
		new File(al, "a/b").mkdirs();
		new File(al, "x").createNewFile();
		new File(al, "a/b/y").createNewFile();
		setup();
		// Nested entries must all go. Comparing with an empty array also expects the folder to be
		// kept, because list() on a missing folder gives null.
		assertArrayEquals(new String[0], al.list());

		ads.s3eAbsGoogleMobileAdsLoadAd("inter");
		ads.s3eAbsGoogleMobileLoadRewardedVideoAd("reward");
		expect("AD_LOADED_CALLBACK()", "REWARDED_VIDEO_AD_LOADED_CALLBACK()");
	}

	@Test
	public void interstitialLoadsOnceAtATimeAndShows()
	{
		setup();
		ads.s3eAbsGoogleMobileShowInterstitialAd();
		ads.s3eAbsGoogleMobileAdsLoadAd("inter");
		ads.s3eAbsGoogleMobileShowInterstitialAd();
		ads.s3eAbsGoogleMobileAdsLoadAd("inter");
		// There is one AD_LOADED for two loads: the second load, made while the first was pending,
		// is dropped, and both shows before it fail.
		expect(FAILED_TO_SHOW, FAILED_TO_SHOW, "AD_LOADED_CALLBACK()");
		ads.s3eAbsGoogleMobileShowInterstitialAd();
		expect("AD_OPENED_CALLBACK()", "AD_CLOSED_CALLBACK()");
		// The shown ad is used up, so showing again fails until the next load.
		ads.s3eAbsGoogleMobileShowInterstitialAd();
		ads.s3eAbsGoogleMobileAdsLoadAd("inter");
		expect(FAILED_TO_SHOW, "AD_LOADED_CALLBACK()");
	}

	@Test
	public void emptyUnitIdFailsToLoadAndFreesTheNextLoad()
	{
		setup();
		ads.s3eAbsGoogleMobileAdsLoadAd("");
		ads.s3eAbsGoogleMobileLoadRewardedVideoAd("");
		expect("AD_FAILED_TO_LOAD_CALLBACK()", "REWARDED_VIDEO_AD_FAILED_TO_LOAD_CALLBACK()");
		// The failed load must not block the next one.
		ads.s3eAbsGoogleMobileAdsLoadAd("inter");
		expect("AD_LOADED_CALLBACK()");
	}

	@Test
	public void rewardedVideoLoadsOncePerUnitAndShowsOnce()
	{
		setup();
		ads.s3eAbsGoogleMobileLoadRewardedVideoAd("reward");
		ads.s3eAbsGoogleMobileLoadRewardedVideoAd("reward");
		ads.s3eAbsGoogleMobileShowRewardedVideoAd("reward");
		expect(FAILED_TO_SHOW, "REWARDED_VIDEO_AD_LOADED_CALLBACK()");
		ads.s3eAbsGoogleMobileShowRewardedVideoAd("reward");
		// A loaded rewarded video records started, rewarded and closed, and a second show then
		// fails.
		expect("REWARDED_VIDEO_STARTED_CALLBACK()", "REWARDED_CALLBACK()", "REWARDED_VIDEO_AD_CLOSED_CALLBACK()");
		ads.s3eAbsGoogleMobileShowRewardedVideoAd("reward");
		expect(FAILED_TO_SHOW);
	}

	/** The "npa" extra of the request that every load passes to the AdMob adapter. */
	String nonPersonalized() throws Exception
	{
		Field request = s3eAbsGoogleMobileAds.class.getDeclaredField("mAdRequest");
		request.setAccessible(true);
		return ((AdRequest) request.get(ads)).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa");
	}

	@Test
	public void gdprSetsTheConsentStatusAndTheRequestFollowsIt() throws Exception
	{
		ConsentInformation consent = ConsentInformation.getInstance(controller.get());
		// 1 gives PERSONALIZED, 0 gives NON_PERSONALIZED and 2 gives UNKNOWN, even before setup().
		ads.s3eAbsGoogleMobileSetGDPR(1);
		assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());
		ads.s3eAbsGoogleMobileSetGDPR(0);
		assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
		setup();
		assertEquals("1", nonPersonalized());
		ads.s3eAbsGoogleMobileSetGDPR(2);
		assertEquals(ConsentStatus.UNKNOWN, consent.getConsentStatus());
		// There is no "npa" for UNKNOWN, and no new setup() was needed, so SetGDPR is expected to
		// rebuild the request.
		assertNull(nonPersonalized());
		ads.s3eAbsGoogleMobileSetGDPR(0);
		assertEquals("1", nonPersonalized());
	}
}
