package com.lornevo.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;
import com.cytelor.marmalade.NativeSide;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling;
import com.google.android.play.core.splitinstall.ModuleStore;
import com.lornevo.extensions.s3eAppBundle.s3eAppBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
	}
}
