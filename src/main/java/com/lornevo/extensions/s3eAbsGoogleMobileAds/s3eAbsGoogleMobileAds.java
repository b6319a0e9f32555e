/*
 * Bridges native code to the Google Mobile Ads SDK for interstitial and rewarded ads, reporting
 * each ad event back through static native callbacks. Setup must run first: it builds one shared
 * AdRequest, with test devices and consent extras, that every later load reuses. Each public load
 * or show method only posts work to the UI thread, where a private twin touches the SDK objects,
 * the interstitial flag and the rewarded-ad map. The consent setter rewrites the shared request's
 * AdMob extras after setup.
 */
package com.lornevo.extensions.s3eAbsGoogleMobileAds;

import android.os.Bundle;
import android.util.Log;

import com.lornevo.utils.Cleaner;
import com.lornevo.viewer.ActivityListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.LoaderActivity;

import java.util.HashMap;
import java.util.Map;

public class s3eAbsGoogleMobileAds extends ActivityListener
{
	private static final String LOG_TAG = "s3eAbsGoogleMobileAds";

	/**
	 * Replaced by a new instance on each accepted load, so showing always targets the most
	 * recently requested interstitial.
	 */
	private InterstitialAd mInterstitialAd = null;
	private AdRequest mAdRequest = null;
	/**
	 * Rewarded ads keyed by ad unit id. An entry exists from the start of its load until the load
	 * fails or the ad is shown, and it blocks a second load for that unit in the meantime.
	 */
	private Map<String, RewardedAd> mRewardedVideoAds = new HashMap<String, RewardedAd>();
	private boolean mSetupDone = false;
	/**
	 * True from an accepted interstitial load until the ad fails to load, closes or sends the user
	 * out of the app. While it is true, further interstitial load requests are ignored, including
	 * after a successful load whose ad has not yet been shown.
	 */
	private boolean mIsAdActivity = false;
	private boolean mIsRewardedVideoLoading = false;
	
	/**
	 * Set to the latest listener instance when its activity is created; null until then.
	 */
	public static s3eAbsGoogleMobileAds m_Activity = null;

	public void onActivityCreate(Bundle _bundle)
	{
		Log.d(LOG_TAG, "onActivityCreate");
		m_Activity = this;
	}

	public void onActivityStart()
	{
		Log.d(LOG_TAG, "onActivityStart");
	}

	public void onActivityPause()
	{
		Log.d(LOG_TAG, "onActivityPause");
	}

	public void onActivityResume()
	{
		Log.d(LOG_TAG, "onActivityResume");
	}

	public void onActivityWillDestroy()
	{
		Log.d(LOG_TAG, "onActivityWillDestroy");
	}

	public void onActivityStop()
	{
		Log.d(LOG_TAG, "onActivityStop");
	}

	public void clearAdMobCache() {
		// Targets the "al" folder under the app's external files directory; cleaning runs before
		// any request is built.
		String externalDefaultPath = LoaderAPI.getActivity().getExternalFilesDir(null) + "/al/";

		Log.i(LOG_TAG, "External dir path: " + externalDefaultPath);
		Log.i(LOG_TAG, "Start recursive cleaning...");
		Cleaner cleaner = new Cleaner();
		cleaner.recursiveCleaning(externalDefaultPath);
		
	}
	
	/**
	 * Must be called before any load. testDeviceIDsCount must not exceed the array length, or the
	 * loop throws ArrayIndexOutOfBoundsException; a count of 0 adds only the fixed test device.
	 */
	public void s3eAbsGoogleMobileAdsSetup(String[] testDeviceIDs, int testDeviceIDsCount, String str) {
        Log.i(LOG_TAG, "Google AdMob cache cleaning");
        clearAdMobCache();

        Log.d(LOG_TAG, "s3eAbsGoogleMobileAdsSetup start");
		// Create new ad request builder
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		for (int i=0; i<testDeviceIDsCount; i++) {
			Log.d(LOG_TAG, "test device id: " + testDeviceIDs[i]);
			adRequestBuilder.addTestDevice(testDeviceIDs[i]);
		}
		
		// Kept in a field because applyConsent reads it; it must be set before the applyConsent
		// call below and before any later consent change.
		consentInformation = ConsentInformation.getInstance(LoaderAPI.getActivity().getApplicationContext());
		Bundle extras = new Bundle();
		// These extras go to the AdMob adapter with every request built from this builder,
		// together with the "npa" flag that applyConsent adds or removes.
		extras.putBoolean("_noRefresh", true);
		applyConsent(extras);
		adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		
		// The single request object that every later interstitial and rewarded load passes to the
		// SDK.
		mAdRequest = adRequestBuilder.build();
		
		Log.d(LOG_TAG, "s3eAbsGoogleMobileAdsSetup done");
		mSetupDone = true;
	}

	/**
	 * Posts to the UI thread, so the call returns before loading starts and results arrive only
	 * through the native callbacks.
	 */
	public void s3eAbsGoogleMobileAdsLoadAd(final String unitId)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				s3eAbsGoogleMobileAdsLoadAdOnOSThread(unitId);
			}
		});
	}
	
	private void s3eAbsGoogleMobileAdsLoadAdOnOSThread(final String unitId)
	{
		Log.d(LOG_TAG, "s3eAbsGoogleMobileAdsLoadAd: unitId = " + unitId);
		// A call made before setup, or while an interstitial is still in progress, does nothing
		// and fires no callback.
		if (mSetupDone && !mIsAdActivity) {
			mIsAdActivity = true;
			mInterstitialAd = new InterstitialAd(LoaderAPI.getActivity());
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					Log.d(LOG_TAG, "onAdLoaded");
					native_AD_LOADED_CALLBACK();
				}

				@Override
				public void onAdOpened() {
					Log.d(LOG_TAG, "onAdOpened");
					native_AD_OPENED_CALLBACK();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.d(LOG_TAG, "onAdFailedToLoad: errorCode = " + errorCode);
					native_AD_FAILED_TO_LOAD_CALLBACK();
					// Clearing the flag here lets the next load request create a fresh
					// interstitial.
					mIsAdActivity = false;
				}

				@Override
				public void onAdClosed() {
					Log.d(LOG_TAG, "onAdClosed");
					native_AD_CLOSED_CALLBACK();
					mIsAdActivity = false;
				}

				@Override
				public void onAdLeftApplication() {
					Log.d(LOG_TAG, "onAdLeftApplication");
					native_AD_LEFT_APPLICATION_CALLBACK();
					mIsAdActivity = false;
				}
			});

			mInterstitialAd.setAdUnitId(unitId);
			mInterstitialAd.loadAd(mAdRequest);
		}
	}

	public void s3eAbsGoogleMobileLoadRewardedVideoAd(final String adUnitId)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				s3eAbsGoogleMobileLoadRewardedVideoAdOnOSThread(adUnitId);
			}
		});
	}

	private void s3eAbsGoogleMobileLoadRewardedVideoAdOnOSThread(final String adUnitId)
	{
		// A second request for a unit that is already loading or loaded only logs; it neither
		// reloads nor fires a callback.
		if (!mRewardedVideoAds.containsKey(adUnitId)) {
			Log.d(LOG_TAG, "s3eAbsGoogleMobileLoadRewardedVideoAd: try to load");
			mIsRewardedVideoLoading = true;

			RewardedAd rewardedAd = new RewardedAd(LoaderAPI.getActivity(), adUnitId);
			// Stored before loading begins, so a repeat request made while the load is still in
			// flight is rejected by the check above.
			mRewardedVideoAds.put(adUnitId, rewardedAd);

			RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
				@Override
				public void onRewardedAdLoaded() {
					mIsRewardedVideoLoading = false;
					Log.d(LOG_TAG, "onRewardedVideoAdLoaded");
					native_REWARDED_VIDEO_AD_LOADED_CALLBACK();
				}

				@Override
				public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
					mIsRewardedVideoLoading = false;
					// Dropping the entry lets a later call retry the same unit.
					mRewardedVideoAds.remove(adUnitId);
					Log.d(LOG_TAG, "onRewardedVideoAdFailedToLoad: errorCode = " + loadAdError.toString());
					native_REWARDED_VIDEO_AD_FAILED_TO_LOAD_CALLBACK();
				}
			};
			rewardedAd.loadAd(mAdRequest, rewardedAdLoadCallback);

			Log.d(LOG_TAG, "s3eAbsGoogleMobileLoadRewardedVideoAd: should load");
		} else {
			Log.d(LOG_TAG, "mRewardedVideoAds.containsKey(unitId)");
		}
	}

	public void s3eAbsGoogleMobileShowRewardedVideoAd(final String adUnitId)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				s3eAbsGoogleMobileShowRewardedVideoAdOnOsThread(adUnitId);
			}
		});
	}
	private void s3eAbsGoogleMobileShowRewardedVideoAdOnOsThread(final String adUnitId)
	{
		// Shows only an ad whose load finished. A missing entry or one still loading takes the
		// else branch, which reports a failed show.
		if (mRewardedVideoAds.containsKey(adUnitId) && mRewardedVideoAds.get(adUnitId).isLoaded()) {
			RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {
					Log.d(LOG_TAG, "onRewardedVideoStarted");
					native_REWARDED_VIDEO_STARTED_CALLBACK();
				}

				@Override
				public void onRewardedAdClosed() {
					Log.d(LOG_TAG, "onRewardedVideoAdClosed");
					native_REWARDED_VIDEO_AD_CLOSED_CALLBACK();
				}

				@Override
				public void onUserEarnedReward(RewardItem rewardItem) {
					Log.d(LOG_TAG, "onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
					native_REWARDED_CALLBACK();
				}

				@Override
				public void onRewardedAdFailedToShow(AdError adError) {
					Log.d(LOG_TAG, "onRewardedAdFailedToShow " + adError.toString());
					native_REWARDED_VIDEO_FAILED_TO_SHOW_CALLBACK();
				}
			};
			RewardedAd rewardedAd = mRewardedVideoAds.get(adUnitId);
			// Removed before showing, so each loaded ad is shown once and the next load request
			// for the unit builds a new RewardedAd.
			mRewardedVideoAds.remove(adUnitId);
			rewardedAd.show(LoaderAPI.getActivity(), rewardedAdCallback);
		} else {
			Log.d(LOG_TAG, "s3eAbsGoogleMobileShowRewardedVideoAd: video is not loaded (" + (mRewardedVideoAds.containsKey(adUnitId) ? "1" : "0") + ")");
			native_REWARDED_VIDEO_FAILED_TO_SHOW_CALLBACK();
		}
	}

	public void s3eAbsGoogleMobileShowInterstitialAd()
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				s3eAbsGoogleMobileShowInterstitialAdOnOsThread();
			}
		});
	}
	private void s3eAbsGoogleMobileShowInterstitialAdOnOsThread()
	{
		// Fails when no load was ever accepted or the last one has not finished; a closed ad is
		// not reloaded here.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			Log.d(LOG_TAG, "s3eAbsGoogleMobileShowRewardedVideoAd: interstitial is no loaded.");
			native_REWARDED_VIDEO_FAILED_TO_SHOW_CALLBACK();
		}
	}

	/**
	 * Null until setup runs. applyConsent dereferences it, so it may only run after setup.
	 */
	ConsentInformation consentInformation = null;
	/**
	 * 1 selects personalized ads and 0 non-personalized; any other value resets the status to
	 * unknown. The request built at setup follows the choice for later loads.
	 */
	public void s3eAbsGoogleMobileSetGDPR(int consent) {
		if (consent == 1) {
			ConsentInformation.getInstance(LoaderAPI.getActivity().getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
		} else if (consent == 0) {
			ConsentInformation.getInstance(LoaderAPI.getActivity().getApplicationContext()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
		} else {
			ConsentInformation.getInstance(LoaderAPI.getActivity().getApplicationContext()).setConsentStatus(ConsentStatus.UNKNOWN);
		}
		// Before setup there is no request to update; the chosen status is still applied by the
		// applyConsent call during setup.
		if (mAdRequest != null) {
			applyConsent(mAdRequest.getNetworkExtrasBundle(AdMobAdapter.class));
		}
	}

	// The AdMob extras ask for non-personalized ads exactly when that is the consent status.
	private void applyConsent(Bundle extras) {
		// Example: after SetGDPR(0) the extras carry "npa" = "1"; a later SetGDPR(1) removes the
		// key again.
		if (consentInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
			extras.putString("npa", "1");
		} else {
			extras.remove("npa");
		}
	}

	/**
	 * Bound through JNI and implemented in native code. The methods above call them on the thread
	 * where each SDK or wrapper callback runs.
	 */
	public static native void native_AD_LOADED_CALLBACK();
	public static native void native_AD_OPENED_CALLBACK();
	public static native void native_AD_FAILED_TO_LOAD_CALLBACK();
	public static native void native_AD_CLOSED_CALLBACK();
	public static native void native_AD_LEFT_APPLICATION_CALLBACK();

	/**
	 * Rewarded-ad events. A failed interstitial show also reports through the rewarded
	 * failed-to-show callback.
	 */
	public static native void native_REWARDED_VIDEO_AD_LOADED_CALLBACK();
	public static native void native_REWARDED_VIDEO_AD_OPENED_CALLBACK();
	public static native void native_REWARDED_VIDEO_STARTED_CALLBACK();
	public static native void native_REWARDED_VIDEO_AD_FAILED_TO_LOAD_CALLBACK();
	public static native void native_REWARDED_VIDEO_FAILED_TO_SHOW_CALLBACK();
	public static native void native_REWARDED_VIDEO_AD_CLOSED_CALLBACK();
	public static native void native_REWARDED_VIDEO_AD_LEFT_APPLICATION_CALLBACK();
	public static native void native_REWARDED_CALLBACK();
}
