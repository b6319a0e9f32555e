package com.lornevo.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;
import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.NativeSide;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling;
import com.google.ads.consent.ConsentInformation;
import com.lornevo.extensions.s3eAbsGoogleMobileAds.s3eAbsGoogleMobileAds;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.panorama.Panorama;
import com.google.android.gms.panorama.PanoramaApi;
import com.google.android.play.core.splitinstall.ModuleStore;
import com.lornevo.extensions.s3eAppBundle.s3eAppBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app and does the engine's part: it calls each extension's entry points as the native
 * game does and prints every native callback. Run with: mvn -B test -Dtest=ViewerExample
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerExample
{
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void print(String part)
	{
		System.out.println("== " + part);
		for (String call : NativeSide.calls)
		{
			System.out.println(call);
		}
		NativeSide.calls.clear();
	}

	static ResultCallback<PanoramaApi.PanoramaResult> printResult(String call)
	{
		return result -> System.out.println(call + ": status " + result.getStatus().getStatusCode()
				+ ", viewer " + result.getViewerIntent().getAction() + " " + result.getViewerIntent().getData());
	}

	@Test
	public void run() throws Exception
	{
		PlayStore.catalogue.add(new SkuDetails("{\"productId\":\"gems_100\",\"type\":\"inapp\",\"price\":\"$0.99\",\"title\":\"100 gems\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"));
		PlayStore.catalogue.add(new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$4.99\",\"title\":\"VIP\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\"}"));
		Robolectric.buildActivity(ViewerActivity.class).setup();

		s3eAbsGooglePlayBilling billing = s3eAbsGooglePlayBilling.m_Activity;
		billing.s3eAbsGooglePlayBillingStart("public-key");
		idle();
		System.out.println("billing supported: " + (billing.s3eAbsGooglePlayBillingIsSupported() == 0));
		billing.s3eAbsGooglePlayBillingRequestProductInformation(new String[] {"gems_100"}, new String[] {"vip_month"});
		idle();
		billing.s3eAbsGooglePlayBillingRequestPurchase("gems_100", true, "");
		idle();
		billing.s3eAbsGooglePlayBillingRestoreTransactions();
		billing.s3eAbsGooglePlayBillingConsumeItem("unknown-token", true);
		idle();
		billing.s3eAbsGooglePlayBillingStop();
		print("billing");

		s3eAbsGoogleMobileAds ads = s3eAbsGoogleMobileAds.m_Activity;
		ads.s3eAbsGoogleMobileAdsSetup(new String[] {"test-device"}, 1, "");
		ads.s3eAbsGoogleMobileAdsLoadAd("interstitial-unit");
		ads.s3eAbsGoogleMobileLoadRewardedVideoAd("rewarded-unit");
		idle();
		ads.s3eAbsGoogleMobileShowInterstitialAd();
		idle();
		ads.s3eAbsGoogleMobileShowRewardedVideoAd("rewarded-unit");
		idle();
		ads.s3eAbsGoogleMobileSetGDPR(0);
		print("ads");
		System.out.println("consent: " + ConsentInformation.getInstance(LoaderAPI.getActivity()).getConsentStatus());

		ModuleStore.served.put("levels", 2048L);
		s3eAppBundle bundle = s3eAppBundle.getSInstance();
		bundle.s3eAppBundleInit();
		bundle.s3eAppBundleLoadModule("levels");
		idle();
		bundle.s3eAppBundleLoadModule("levels");
		bundle.s3eAppBundleLoadModule("bonus");
		idle();
		bundle.s3eAppBundleRemoveModule("levels");
		print("app bundle");

		System.out.println("== panorama");
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(context.getFilesDir(), "panorama.jpg");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		Uri uri = Uri.fromFile(file);
		GoogleApiClient client = new GoogleApiClient.Builder(context).build();
		PanoramaApi panorama = Panorama.PanoramaApi;
		panorama.loadPanoramaInfo(client, uri).setResultCallback(printResult("loadPanoramaInfo"));
		panorama.loadPanoramaInfoAndGrantAccess(client, uri).setResultCallback(printResult("loadPanoramaInfoAndGrantAccess"));
		idle();
	}
}
