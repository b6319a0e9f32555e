/*
 * Tests the billing extension's calls and the native callbacks it records in NativeSide.calls,
 * against a PlayStore seeded with an in-app gem and a vip subscription. Each test builds a fresh
 * ViewerActivity and destroys it afterwards. start() brings billing up and drops its setup
 * callback, so assertions see only the calls under test.
 */
package com.cytelor.marmalade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.SkuDetails;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling;
import com.lornevo.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	/**
	 * The message that every call gives before Start, with code 3.
	 */
	static final String NOT_AVAILABLE = "Android Market Billing is not available, did you call s3eAbsGooglePlayBillingStart?";

	ActivityController<ViewerActivity> controller;
	s3eAbsGooglePlayBilling billing;

	static Purchase purchase(String sku, String token) throws Exception
	{
		// Purchase JSON with orderId o-<token>. Callbacks render a purchase as its SKU and token,
		// for example gem t1.
		return new Purchase("{\"orderId\":\"o-" + token + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}", "sig");
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void setUp() throws Exception
	{
		// NativeSide.calls and PlayStore are static, so both are reset before each test.
		NativeSide.calls.clear();
		PlayStore.clear();
		PlayStore.catalogue.add(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}"));
		PlayStore.catalogue.add(new SkuDetails("{\"productId\":\"vip\",\"type\":\"subs\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\"}"));
		controller = Robolectric.buildActivity(ViewerActivity.class).setup();
		billing = s3eAbsGooglePlayBilling.m_Activity;
	}

	@After
	public void tearDown()
	{
		// Destroying the activity clears the manager's listeners, so the next test's activity
		// registers its own.
		controller.destroy();
	}

	void start()
	{
		assertEquals(0, billing.s3eAbsGooglePlayBillingStart("key"));
		idle();
		// Drops the setup callback so each test's list starts empty.
		NativeSide.calls.clear();
	}

	@Test
	public void startSetsUpAndStopEnds()
	{
		// A null key returns 1. A key returns 0, but IsSupported stays 1 until idle delivers the
		// setup callback.
		assertEquals(1, billing.s3eAbsGooglePlayBillingStart(null));
		assertEquals(0, billing.s3eAbsGooglePlayBillingStart("key"));
		assertEquals(1, billing.s3eAbsGooglePlayBillingIsSupported());
		idle();
		assertEquals(List.of("SETUP_FINISHED_CALLBACK(0, Setup successful.)"), NativeSide.calls);
		assertEquals(0, billing.s3eAbsGooglePlayBillingIsSupported());
		billing.s3eAbsGooglePlayBillingStop();
		// Stop makes IsSupported answer 1 again.
		assertEquals(1, billing.s3eAbsGooglePlayBillingIsSupported());
	}

	@Test
	public void callsBeforeStartAnswerNotAvailable()
	{
		billing.s3eAbsGooglePlayBillingRequestPurchase("gem", true, "");
		billing.s3eAbsGooglePlayBillingRequestProductInformation(new String[] {"gem"}, null);
		billing.s3eAbsGooglePlayBillingRestoreTransactions();
		billing.s3eAbsGooglePlayBillingConsumeItem("t1", true);
		billing.s3eAbsGooglePlayBillingConsumeItem("t1", false);
		// Each answer comes at once, without idle. ConsumeItem answers the same way whether it is
		// consuming or acknowledging.
		assertEquals(List.of("PURCHASE_CALLBACK(3, " + NOT_AVAILABLE + ", null)",
				"LIST_PRODUCTS_CALLBACK(3, " + NOT_AVAILABLE + ", null)",
				"RESTORE_CALLBACK(3, " + NOT_AVAILABLE + ", null)",
				"CONSUME_CALLBACK(t1, 3, " + NOT_AVAILABLE + ")",
				"CONSUME_CALLBACK(t1, 3, " + NOT_AVAILABLE + ")"), NativeSide.calls);
	}

	@Test
	public void productInformationListsInAppThenSubscriptionsAndPurchaseIsUnpaid()
	{
		start();
		// A purchase made before product information arrives fails with allSkuDetailsList is NULL.
		billing.s3eAbsGooglePlayBillingRequestPurchase("gem", true, "");
		// The unknown SKU none is dropped from the list, which gives in-app products before
		// subscriptions.
		billing.s3eAbsGooglePlayBillingRequestProductInformation(new String[] {"gem", "none"}, new String[] {"vip"});
		idle();
		billing.s3eAbsGooglePlayBillingRequestPurchase("gem", true, "");
		billing.s3eAbsGooglePlayBillingRequestPurchase("none", true, "");
		idle();
		// The none purchase is answered at once, while the gem purchase is answered only after
		// idle. So Product not found is recorded before the code 1 answer.
		assertEquals(List.of("PURCHASE_CALLBACK(3, allSkuDetailsList is NULL, null)",
				"LIST_PRODUCTS_CALLBACK(0, , [gem inapp $0.99 990000 USD, vip subs $4.99 4990000 USD])",
				"PURCHASE_CALLBACK(3, Product not found in allSkuDetailsList, null)",
				"PURCHASE_CALLBACK(1, user cancelled the purchase flow - skipping, null)"), NativeSide.calls);
	}

	@Test
	public void productInformationWithoutInAppSkusIsAnError()
	{
		start();
		billing.s3eAbsGooglePlayBillingRequestProductInformation(null, new String[] {"vip"});
		idle();
		// A null in-app list answers code 5 with error, even though a subscription list is given.
		assertEquals(List.of("LIST_PRODUCTS_CALLBACK(5, error, null)"), NativeSide.calls);
	}

	@Test
	public void purchasesUpdatedReportsEachPurchaseOrTheError() throws Exception
	{
		start();
		billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), List.of(purchase("gem", "t1")));
		billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(6).build(), null);
		// A success gives one callback per purchase. A failure code with a null list gives one
		// error callback carrying that code.
		assertEquals(List.of("PURCHASE_CALLBACK(0, purchase successful, gem t1)", "PURCHASE_CALLBACK(6, error, null)"), NativeSide.calls);
	}

	@Test
	public void restoreReturnsOwnedInAppAndSubscriptionPurchases() throws Exception
	{
		// The subscription is owned first, yet the restore lists the in-app purchase before it.
		PlayStore.addOwnedPurchase("subs", purchase("vip", "t2"));
		PlayStore.addOwnedPurchase("inapp", purchase("gem", "t1"));
		start();
		billing.s3eAbsGooglePlayBillingRestoreTransactions();
		// Restore answers at once, without idle.
		assertEquals(List.of("RESTORE_CALLBACK(0, , [gem t1, vip t2])"), NativeSide.calls);
	}

	@Test
	public void consumeAndAcknowledgeQueueWhilePending() throws Exception
	{
		PlayStore.addOwnedPurchase("inapp", purchase("gem", "t1"));
		PlayStore.addOwnedPurchase("inapp", purchase("gem", "t2"));
		PlayStore.addOwnedPurchase("subs", purchase("vip", "t3"));
		start();
		billing.s3eAbsGooglePlayBillingConsumeItem("t1", true);
		billing.s3eAbsGooglePlayBillingConsumeItem("t2", true);
		billing.s3eAbsGooglePlayBillingConsumeItem("t1", true);
		billing.s3eAbsGooglePlayBillingConsumeItem("t3", false);
		billing.s3eAbsGooglePlayBillingConsumeItem("t9", false);
		idle();
		// The five calls give five answers in this order. The repeated t1 and the unknown t9 get
		// code 8, and t2 is answered last.
		assertEquals(List.of("CONSUME_CALLBACK(t1, 0, )", "CONSUME_CALLBACK(t3, 0, )",
				"CONSUME_CALLBACK(t1, 8, )", "CONSUME_CALLBACK(t9, 8, )", "CONSUME_CALLBACK(t2, 0, )"), NativeSide.calls);
		NativeSide.calls.clear();
		// t3 was acknowledged above; consuming it afterwards still answers 0.
		billing.s3eAbsGooglePlayBillingConsumeItem("t3", true);
		idle();
		assertEquals(List.of("CONSUME_CALLBACK(t3, 0, )"), NativeSide.calls);
	}
}
