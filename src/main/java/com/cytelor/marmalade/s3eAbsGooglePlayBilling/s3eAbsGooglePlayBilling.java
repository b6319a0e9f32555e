/*
 * Connects native engine code to the Google Play Billing client: native code calls the public
 * s3eAbsGooglePlayBilling methods, and results go back through static native callbacks. Those
 * callbacks are wrapped by safe_ helpers that log and swallow UnsatisfiedLinkError.
 * s3eAbsGooglePlayBillingStart must run first; it builds the BillingClient and connects
 * asynchronously, and mIsServiceConnected is set only on success. Every request checks that flag
 * and otherwise reports code 3 with a message. A purchase can be launched only for a product
 * cached in allSkuDetailsList by an earlier product-information request. Consume and acknowledge
 * calls run one at a time, with pending tokens held in static queues that the response listeners
 * drain.
 */
package com.cytelor.marmalade.s3eAbsGooglePlayBilling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lornevo.viewer.ActivityListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class s3eAbsGooglePlayBilling extends ActivityListener implements PurchasesUpdatedListener
{
	/**
	 * Flattened copy of one SkuDetails in public fields, handed in arrays to
	 * native_LIST_PRODUCTS_CALLBACK.
	 */
	public static class S3eBillingItemInfo
	{
		public String m_ProductID;
		public String m_Type;
		public String m_Price;
		public String m_Title;
		public String m_Description;
		public String m_PriceAmountMicros;
		public String m_PriceCurrencyCode;

		public S3eBillingItemInfo(SkuDetails s)
		{
			Log.d("s3eAbsGooglePlayBilling","S3eBillingItemInfo constructor"
					+ " s.getSku() = " + s.getSku()
					+ " ; s.getType() = " + s.getType()
					+ " ; s.getPrice() = " + s.getPrice()
					+ " ; s.getTitle() = " + s.getTitle()
					+ " ; s.getDescription() = " + s.getDescription()
					+ " ; s.getPriceAmountMicros() = " + s.getPriceAmountMicros()
					+ " ; s.getPriceCurrencyCode() = " + s.getPriceCurrencyCode());
			
			m_ProductID = s.getSku();
			m_Type = s.getType();
			m_Price = s.getPrice();
			m_Title = s.getTitle();
			m_Description = s.getDescription();
			// Concatenating with "" turns the long micros amount into its decimal text, e.g.
			// 990000 becomes "990000".
			m_PriceAmountMicros = "" + s.getPriceAmountMicros();
			m_PriceCurrencyCode = s.getPriceCurrencyCode();
		}
	}

	/**
	 * Flattened copy of one Purchase, handed to the purchase and restore native callbacks.
	 */
	public static class S3eBillingPurchase
	{
		public String m_OrderID;
		public String m_PackageID;
		public String m_ProductId;
		public long m_PurchaseTime;
		public int m_PurchaseState;
		public String m_PurchaseToken;
		public String m_DeveloperPayload;
		public int m_AutoRenewing;
		public String m_JSON;
		public String m_Signature;

		public S3eBillingPurchase(Purchase s)
		{
			m_OrderID = s.getOrderId();
			m_PackageID = s.getPackageName();
			m_ProductId = s.getSku();
			m_PurchaseTime = s.getPurchaseTime();
			m_PurchaseState = s.getPurchaseState();
			m_PurchaseToken = s.getPurchaseToken();
			m_DeveloperPayload = s.getDeveloperPayload();
			// The boolean is passed on as an int: 1 when auto-renewing, 0 otherwise.
			m_AutoRenewing = s.isAutoRenewing() ? 1 : 0;
			m_JSON = s.getOriginalJson();
			m_Signature = s.getSignature();
		}
	}

	// Constants
	public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;
	
	// Member Variables declaration
	private static final String TAG = "s3eAbsGooglePlayBilling";
	/**
	 * Last setup response code; it stays -1 until onBillingSetupFinished runs.
	 */
	private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
	private BillingClient mBillingClient;
	/**
	 * Set true only by a successful setup and cleared on disconnect or stop; every request method
	 * checks it before touching the client.
	 */
	private boolean mIsServiceConnected;
	private Activity mActivity;
	
	/**
	 * Static handle set to this instance in onActivityCreate.
	 */
	public static s3eAbsGooglePlayBilling m_Activity;
	
	/**
	 * Returns 1 when publicKey is null and 0 once connection has been started; 0 does not mean
	 * setup succeeded, since that result arrives later through native_SETUP_FINISHED_CALLBACK.
	 */
	public int s3eAbsGooglePlayBillingStart(String publicKey)
	{
		Log.d(TAG, "s3eAbsGooglePlayBillingStart called.");

		if (publicKey == null)
		{
			Log.d(TAG, "ERROR: No public key sent.");
			return 1;
		}

		mActivity = LoaderAPI.getActivity();
		// Registering this object as listener routes every purchase-flow result to
		// onPurchasesUpdated.
		mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
		Log.d(TAG, "Starting setup.");

		// Start setup. This is asynchronous and the specified listener will be called
		// once setup completes.
		startServiceConnection(new Runnable()
		{
			// The success runnable does nothing; flag updates and the native setup callback happen
			// inside startServiceConnection's listener.
			@Override
			public void run()
			{
			}
		});
		
		return 0;
	}

	/**
	 * The connection is ended only when the client reports ready, but the flag is cleared in every
	 * case, so later requests report unavailable.
	 */
	public void s3eAbsGooglePlayBillingStop()
	{
		Log.d(TAG, "Destroying the manager.");

		if (mBillingClient != null && mBillingClient.isReady())
		{
			mBillingClient.endConnection();
			mBillingClient = null;
		}
		
		mIsServiceConnected = false;
	}

	/**
	 * Returns 0 when setup has succeeded and the service is still connected, and 1 otherwise,
	 * including while setup is still pending.
	 */
	public int s3eAbsGooglePlayBillingIsSupported()
	{
		if (mIsServiceConnected == false)
		{
			return 1;
		}
		
		return 0;
	}

	/**
	 * Failures found before launch are reported at once through the purchase callback with code 3;
	 * the outcome of a launched flow arrives later in onPurchasesUpdated.
	 */
	public void s3eAbsGooglePlayBillingRequestPurchase(String productID, boolean consumable, String payload)
	{
		Log.d(TAG, "s3eAbsGooglePlayBillingRequestPurchase called for: " + productID);

		if (!mIsServiceConnected)
		{
			Log.d(TAG, "s3eAbsGooglePlayBillingRequestPurchase Android Market Billing is not available");
			safe_native_PURCHASE_CALLBACK(3, "Android Market Billing is not available, did you call s3eAbsGooglePlayBillingStart?", null);
			return;
		}
		
		if (allSkuDetailsList == null)
		{
			Log.d(TAG, "s3eAbsGooglePlayBillingRequestPurchase allSkuDetailsList == null");
			safe_native_PURCHASE_CALLBACK(3, "allSkuDetailsList is NULL", null);
			return;
		}
		
		SkuDetails foundedProduct = null;
		// Linear search by exact SKU; the first match wins, e.g. looking for "gold" in [coins,
		// gold] stops at index 1.
		for (int i = 0; i < allSkuDetailsList.size(); i++)
		{
			Log.d(TAG, "s3eAbsGooglePlayBillingRequestPurchase searching sku [" + i + "] == " + allSkuDetailsList.get(i).getSku() + " ; looking for == " + productID);
			if (allSkuDetailsList.get(i).getSku().equals(productID))
			{
				foundedProduct = allSkuDetailsList.get(i);
				break;
			}
		}
		
		if (foundedProduct == null)
		{
			Log.d(TAG, "s3eAbsGooglePlayBillingRequestPurchase Product not found in allSkuDetailsList");
			safe_native_PURCHASE_CALLBACK(3, "Product not found in allSkuDetailsList", null);
			return;
		}
		
		Log.d(TAG, "s3eAbsGooglePlayBillingRequestPurchase mBillingClient.launchBillingFlow");

		// The flow is built from the cached SkuDetails object rather than the ID, which is why a
		// product query must come first.
		BillingFlowParams flowParams = BillingFlowParams.newBuilder()
				 							.setSkuDetails(foundedProduct)
				 							.build();
		mBillingClient.launchBillingFlow(mActivity, flowParams);
	}

	/**
	 * Posts the work to the UI thread and returns before the query starts; results arrive through
	 * native_LIST_PRODUCTS_CALLBACK.
	 */
	public void s3eAbsGooglePlayBillingRequestProductInformation(final String[] inAppSkus, final String[] subSkus)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				s3eAbsGooglePlayBillingRequestProductInformationOnOSThread(inAppSkus, subSkus);
			}
		});
	}
	
	/**
	 * Queries in-app SKUs first; mGotSkusListener then chains the subscription query when subSkus
	 * was given, so the native callback fires once, after the last stage.
	 */
	public void s3eAbsGooglePlayBillingRequestProductInformationOnOSThread(final String[] inAppSkus, final String[] subSkus)
	{
		Log.d(TAG, "s3eAbsGooglePlayBillingRequestProductInformation called for:");
		if (inAppSkus != null)
		{
			Log.d(TAG, "inApp: " + inAppSkus.toString());
		}
		if (subSkus != null)
		{
			Log.d(TAG, "subs: " + subSkus.toString());
		}

		if (!mIsServiceConnected)
		{
			Log.d(TAG, "s3eAbsGooglePlayBillingRequestProductInformation Android Market Billing is not available");
			safe_native_LIST_PRODUCTS_CALLBACK(3, "Android Market Billing is not available, did you call s3eAbsGooglePlayBillingStart?", null);
			return;
		}
		
		// Cleared so that a subscription list from an earlier request is not chained again by the
		// listener.
		inAppList = null;
		subsList = null;
		if (inAppSkus != null)
		{
			// Arrays.asList gives a fixed-size list view backed by the caller's array.
			inAppList = Arrays.asList(inAppSkus);
			
			for (int i = 0; i < inAppList.size(); i++)
			{
				Log.d(TAG, "s3eAbsGooglePlayBillingRequestProductInformation inapp[" + i + "] = " + (inAppList.get(i)));
			}
		}
		if (subSkus != null)
		{
			subsList = Arrays.asList(subSkus);
			
			for (int i = 0; i < subsList.size(); i++)
			{
				Log.d(TAG, "s3eAbsGooglePlayBillingRequestProductInformation subs[" + i + "] = " + (subsList.get(i)));
			}
		}
		
		//Create SkuDetailsParams object
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(inAppList).setType(BillingClient.SkuType.INAPP);
		
		//get the async value
		askedForInapp = true;
		mBillingClient.querySkuDetailsAsync(params.build(), mGotSkusListener);
	}

	/**
	 * Posts the restore to the UI thread; the result comes back through native_RESTORE_CALLBACK.
	 */
	public void s3eAbsGooglePlayBillingRestoreTransactions()
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				s3eAbsGooglePlayBillingRestoreTransactionsOnOSThread();
			}
		});
	}
	
	/**
	 * Gathers owned in-app purchases and, where supported, subscription purchases, using
	 * queryPurchases' returned result directly, then reports the combined list once through
	 * onQueryPurchasesFinished.
	 */
	public void s3eAbsGooglePlayBillingRestoreTransactionsOnOSThread()
	{
		Log.d(TAG, "s3eAbsGooglePlayBillingRestoreTransactions called.");
		
		if (!mIsServiceConnected)
		{
			safe_native_RESTORE_CALLBACK(3, "Android Market Billing is not available, did you call s3eAbsGooglePlayBillingStart?", null);
			return;
		}
		
		long time = System.currentTimeMillis();
		// If there are subscriptions supported, we add subscription rows as well
		Purchase.PurchasesResult purchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
		Log.i(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
		
		if (areSubscriptionsSupported())
		{
			Purchase.PurchasesResult subscriptionResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
			if (subscriptionResult != null && subscriptionResult.getPurchasesList() != null)
			{
				Log.i(TAG, "Querying purchases and subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms");
				Log.i(TAG, "Querying subscriptions result code: " + subscriptionResult.getResponseCode() + " res: " + subscriptionResult.getPurchasesList().size());
				if (subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
				{
					if (purchaseResult != null && purchaseResult.getPurchasesList() != null)
					{
						// Subscriptions are appended to the in-app list in place, e.g. 2 in-app
						// plus 1 subscription reports 3 purchases.
						purchaseResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
					}
					else
					{
						// With no usable in-app list, the subscription result replaces it, so its
						// code and list are what get reported.
						purchaseResult = subscriptionResult;
					}
				}
				else
				{
					// On a subscription error the in-app result is still reported, unchanged.
					Log.e(TAG, "Got an error response trying to query subscription purchases");
				}
			}
			else if (subscriptionResult == null)
			{
				Log.e(TAG, "Got an error subscriptionResult is null");
			}
			else
			{
				Log.e(TAG, "Got an error subscriptionResult.getPurchasesList() is null");
			}
		}
		else if (purchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
		{
			Log.i(TAG, "Skipped subscription purchases query since they are not supported");
		}
		else
		{
			Log.w(TAG, "queryPurchases() got an error response code: " + purchaseResult.getResponseCode());
		}

		onQueryPurchasesFinished(purchaseResult);
	}

	/**
	 * true consumes the purchase, false only acknowledges it; both run on the UI thread and both
	 * report through native_CONSUME_CALLBACK.
	 */
	public void s3eAbsGooglePlayBillingConsumeItem(final String purchaseToken, boolean isConsume)
	{
		if (isConsume == true)
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					s3eAbsGooglePlayBillingConsumeItemOnOSThread(purchaseToken);
				}
			});
		}
		else
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					s3eAbsGooglePlayBillingAcknowledgeItemOnOSThread(purchaseToken);
				}
			});
		}
	}
	
	public void s3eAbsGooglePlayBillingConsumeItemOnOSThread(final String purchaseToken)
	{
		Log.d(TAG, "s3eAbsGooglePlayBillingConsumeItem called for: " + purchaseToken);

		if (!mIsServiceConnected)
		{
			safe_native_CONSUME_CALLBACK(purchaseToken, 3, "Android Market Billing is not available, did you call s3eAbsGooglePlayBillingStart?");
			return;
		}
		
		// Only one consume is in flight at a time: while the flag is set the token waits in the
		// queue, and mConsumeFinishedListener starts it later.
		if (m_IsConsumeAsync == true)
		{
			m_IabConsumeQueue.add(purchaseToken);
		}
		else
		{
			ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
			mBillingClient.consumeAsync(consumeParams, mConsumeFinishedListener);
			// Set after starting so that later calls queue up; the listener clears it once the
			// queue is empty.
			m_IsConsumeAsync = true;
		}
	}
	
	public void s3eAbsGooglePlayBillingAcknowledgeItemOnOSThread(final String purchaseToken)
	{
		Log.d(TAG, "s3eAbsGooglePlayBillingAcknowledgeItem called for: " + purchaseToken);

		if (!mIsServiceConnected)
		{
			safe_native_CONSUME_CALLBACK(purchaseToken, 3, "Android Market Billing is not available, did you call s3eAbsGooglePlayBillingStart?");
			return;
		}
		
		if (m_IsAcknowledgeAsync == true)
		{
			m_IabAcknowledgeQueue.add(purchaseToken);
		}
		else
		{
			// The acknowledge response carries no token, so the token in flight is kept here for
			// the listener's callback.
			m_AcknowledgeToken = purchaseToken;
			
			AcknowledgePurchaseParams acknowledgePurchaseParams =
				AcknowledgePurchaseParams.newBuilder()
					.setPurchaseToken(purchaseToken)
					.build();
			
			mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, mAcknowledgeFinishedListener);
			
			m_IsAcknowledgeAsync = true;
		}
	}

	// Callback handler
	public static native void native_PURCHASE_CALLBACK(int responseCode, String msg, S3eBillingPurchase info);
	public static native void native_LIST_PRODUCTS_CALLBACK(int responseCode, String msg, S3eBillingItemInfo[] info);
	public static native void native_RESTORE_CALLBACK(int responseCode, String msg, S3eBillingPurchase[] info);
	public static native void native_CONSUME_CALLBACK(String productId, int responseCode, String msg);
	public static native void native_SETUP_FINISHED_CALLBACK(int responseCode, String msg);
	public static native void native_SERVICE_DISCONNECTED_CALLBACK();

	/**
	 * Wraps the Purchase, or passes null, and calls native code; when no native method is linked
	 * the UnsatisfiedLinkError is logged rather than thrown, so billing events are dropped instead
	 * of crashing.
	 */
	private static void safe_native_PURCHASE_CALLBACK(int responseCode, String msg, Purchase info)
	{
		try
		{
			S3eBillingPurchase result = null;
			if (info != null)
			{
				result = new S3eBillingPurchase(info);
			}
			native_PURCHASE_CALLBACK(responseCode, msg, result);
		}
		catch (java.lang.UnsatisfiedLinkError e)
		{
			Log.v(TAG, "No native handlers installed for safe_native_PURCHASE_CALLBACK, we received " + responseCode + " " + msg);
		}
	}

	/**
	 * Copies each SkuDetails into a wrapper array in list order; a null list is passed to native
	 * code as a null array.
	 */
	private static void safe_native_LIST_PRODUCTS_CALLBACK(int responseCode, String msg, List<SkuDetails> info)
	{
		try
		{
			if (info != null)
			{
				S3eBillingItemInfo[] result = new S3eBillingItemInfo[info.size()];
				for (int i = 0; i < info.size(); i++)
				{
					result[i] = new S3eBillingItemInfo(info.get(i));
				}

				native_LIST_PRODUCTS_CALLBACK(responseCode, msg, result);
			}
			else
			{
				native_LIST_PRODUCTS_CALLBACK(responseCode, msg, null);
			}
		}
		catch (java.lang.UnsatisfiedLinkError e)
		{
			Log.v(TAG, "No native handlers installed for native_LIST_PRODUCTS_CALLBACK, we received " + responseCode + " " + msg);
		}
	}

	/**
	 * Same conversion as the product callback, for purchases: list order is kept, and null passes
	 * through as null.
	 */
	private static void safe_native_RESTORE_CALLBACK(int responseCode, String msg, List<Purchase> info)
	{
		try
		{
			if (info != null)
			{
				S3eBillingPurchase[] result = new S3eBillingPurchase[info.size()];
				for (int i = 0; i < info.size(); i++)
				{
					result[i] = new S3eBillingPurchase(info.get(i));
				}
				
				native_RESTORE_CALLBACK(responseCode, msg, result);
			}
			else
			{
				native_RESTORE_CALLBACK(responseCode, msg, null);
			}
		}
		catch (java.lang.UnsatisfiedLinkError e)
		{
			Log.v(TAG, "No native handlers installed for safe_native_RESTORE_CALLBACK, we received " + responseCode + " " + msg);
		}
	}
	
	/**
	 * At every call site the productId argument receives the purchase token.
	 */
	private static void safe_native_CONSUME_CALLBACK(String productId, int responseCode, String msg)
	{
		try
		{
			native_CONSUME_CALLBACK(productId, responseCode, msg);
		}
		catch (java.lang.UnsatisfiedLinkError e)
		{
			Log.v(TAG, "No native handlers installed for safe_native_CONSUME_CALLBACK, we received " + responseCode + " " + msg);
		}
	}

	private static void safe_native_SETUP_FINISHED_CALLBACK(int responseCode, String msg)
	{
		try
		{
			native_SETUP_FINISHED_CALLBACK(responseCode, msg);
		}
		catch (java.lang.UnsatisfiedLinkError e)
		{
			Log.v(TAG, "No native handlers installed for native_SETUP_FINISHED_CALLBACK, we received " + responseCode + " " + msg);
		}
	}

	private static void safe_native_SERVICE_DISCONNECTED_CALLBACK()
	{
		try
		{
			native_SERVICE_DISCONNECTED_CALLBACK();
		}
		catch (java.lang.UnsatisfiedLinkError e)
		{
			Log.v(TAG, "No native handlers installed for native_SERVICE_DISCONNECTED_CALLBACK");
		}
	}

	/**
	 * Stores this instance in the static m_Activity when the host activity is created.
	 */
	@Override
	public void onActivityCreate(Bundle state)
	{
		Log.d(TAG, "onActivityCreate");
		m_Activity = this;
	}

	/**
	 * Returns false in every case, reporting the result as not handled; purchase results reach
	 * this class through onPurchasesUpdated instead.
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)  
	{
		Log.d(TAG, "handleActivityResult(" + requestCode + "," + resultCode + "," + data);
		return false;  
	}
	
	/**
	 * OK with purchases sends one native callback per purchase; cancel and every other code send
	 * one callback with a null purchase. For example, OK with a null list falls to the last branch
	 * and reports code OK with message "error".
	 */
	public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases)
	{
		int responseCode = result.getResponseCode();

		Log.d(TAG, "onPurchasesUpdated result code: " + responseCode);
		
		if (responseCode == BillingResponseCode.OK && purchases != null)
		{
			// We will be here when someone buy new item
			for (Purchase purchase : purchases)
			{
				Log.d(TAG, "onPurchasesUpdated purchase = " + purchase.getOriginalJson());
				safe_native_PURCHASE_CALLBACK(BillingClient.BillingResponseCode.OK, "purchase successful", purchase);
			}
		}
		else if (responseCode == BillingResponseCode.USER_CANCELED)
		{
			Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
			safe_native_PURCHASE_CALLBACK(BillingResponseCode.USER_CANCELED, "user cancelled the purchase flow - skipping", null);
		}
		else
		{
			Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
			safe_native_PURCHASE_CALLBACK(responseCode, "error", null);
		}
	}


	/**
	 * Cache of product details searched by purchase requests; it is only ever appended to, so a
	 * repeated query adds another copy and the lookup uses the first.
	 */
	List<SkuDetails> allSkuDetailsList = null;
	
	/**
	 * SKU lists from the latest product request; the listener reads subsList to decide whether to
	 * chain the subscription stage.
	 */
	List<String> inAppList = null;
	List<String> subsList = null;
	
	/**
	 * True while the in-app stage response is pending; the listener clears it so the subscription
	 * response takes the other branch.
	 */
	boolean askedForInapp = true;
	
    /**
     * Start connection to billing client.
     * Note: start connection before any usage of this class
     *
     * @param executeOnSuccess will execute after successful connection
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        // On disconnect only the flag is cleared and native code is notified; nothing here
        // reconnects, so requests report unavailable until s3eAbsGooglePlayBillingStart runs
        // again.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                Log.d(TAG, "Setup finished. Response code: " + responseCode);

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    safe_native_SETUP_FINISHED_CALLBACK(BillingClient.BillingResponseCode.OK, "Setup successful.");

                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    safe_native_SETUP_FINISHED_CALLBACK(responseCode,"Setup failed.");
                }
                // Recorded for both success and failure, after the native callback has run.
                mBillingClientResponseCode = responseCode;
            }
            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
                Log.d(TAG, "Service disconnected.");
                safe_native_SERVICE_DISCONNECTED_CALLBACK();
            }
        });
    }
	
	/**
	 * Collects product details; after the in-app query, subscriptions are queried too if requested
	 */

	SkuDetailsResponseListener mGotSkusListener = new SkuDetailsResponseListener()
	{
		// Serves both query stages. Example: in-app [a,b] and subs [s] give a first response of 2
		// details, which clears askedForInapp, caches 2 and chains the subs query; the second
		// response appends 1, and the callback reports 3.
		@Override
		public void onSkuDetailsResponse (BillingResult result, List<SkuDetails> skuDetailsList)
		{
			if (skuDetailsList != null)
			{
				Log.d(TAG, "onSkuDetailsResponse Query products finished. skuDetailsList.size() " + skuDetailsList.size());
			}
			else
			{
				Log.d(TAG, "onSkuDetailsResponse Query products finished. skuDetailsList.size() = null");
			}
			
			// An error at either stage ends the chain with one null-list callback; details cached
			// by an earlier stage stay in allSkuDetailsList.
			if (result.getResponseCode() != BillingResponseCode.OK)
			{
				safe_native_LIST_PRODUCTS_CALLBACK(result.getResponseCode(), "error", null);
				return;
			}
			
			if (skuDetailsList != null)
			{
				for (int i = 0; i < skuDetailsList.size(); i++)
				{
					Log.d(TAG, "onSkuDetailsResponse skuDetailsList[" + i + "] = " + skuDetailsList.get(i).getSku() + " period = " + skuDetailsList.get(i).getSubscriptionPeriod() + " json = " + skuDetailsList.get(i).getOriginalJson());
				}
			}
			
			if (askedForInapp == true)
			{
				askedForInapp = false;
				
				if (allSkuDetailsList == null)
				{
					allSkuDetailsList = new ArrayList<SkuDetails>(skuDetailsList);
				}
				else
				{
					allSkuDetailsList.addAll(skuDetailsList);
				}

				// Returning here holds back the native callback until the subscription response
				// arrives.
				if (subsList != null)
				{
					// call for subs
					Log.d(TAG, "onSkuDetailsResponse requesting SUBS after INAPP");
					
					SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
					params.setSkusList(subsList).setType(BillingClient.SkuType.SUBS);
					mBillingClient.querySkuDetailsAsync(params.build(), mGotSkusListener);
					return;
				}
			}
			else
			{
				allSkuDetailsList.addAll(skuDetailsList);
			}
			
			Log.d(TAG, "Query products was successful.");
			// Reports the whole cache, including entries kept from earlier requests.
			safe_native_LIST_PRODUCTS_CALLBACK(result.getResponseCode(), "", allSkuDetailsList);
		}
	};

	/**
	 * Checks if subscriptions are supported for current client
	 */
	public boolean areSubscriptionsSupported()
	{
		BillingResult billingResult = mBillingClient.isFeatureSupported("subscriptions");

		int responseCode = billingResult.getResponseCode();
		if (responseCode != BillingResponseCode.OK)
		{
			Log.w(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
		}
		
		return responseCode == BillingResponseCode.OK;
	}

	/**
	 * A missing client or any non-OK code reports the code with a null list; otherwise the full
	 * purchase list goes to native code.
	 */
	private void onQueryPurchasesFinished(Purchase.PurchasesResult result)
	{
		// Have we been disposed of in the meantime? If so, or bad result code, then quit
		if (mBillingClient == null || result.getResponseCode() != BillingResponseCode.OK)
		{
			Log.w(TAG, "Billing client was null or result code (" + result.getResponseCode() + ") was bad - quitting");
			safe_native_RESTORE_CALLBACK(result.getResponseCode(), "error", null);
			return;
		}

		Log.d(TAG, "Query inventory was successful.");
		int size = result.getPurchasesList().size();
		Log.d(TAG, "Inventory size = " + size);
		for (int i = 0; i < size; i++)
		{
			Log.d(TAG, "Inventory item [" + i + "] state = " + result.getPurchasesList().get(i).getPurchaseState() + "; json = " + result.getPurchasesList().get(i).getOriginalJson());
		}

		safe_native_RESTORE_CALLBACK(BillingClient.BillingResponseCode.OK, "", result.getPurchasesList());
	}
	
	// Listener that's called when we finish consuming products
	ConsumeResponseListener mConsumeFinishedListener = new ConsumeResponseListener()
	{
		// Reports the finished token, then starts the most recently queued one, or clears the flag
		// when the queue is empty. Example: with A in flight and B then C queued, C starts after
		// A, then B.
		@Override
		public void onConsumeResponse(BillingResult result, String purchaseToken)
		{
			int responseCode = result.getResponseCode();
			Log.d(TAG, "Consumption finished. Purchase token: " + purchaseToken + ", result: " + responseCode);			

			safe_native_CONSUME_CALLBACK(purchaseToken, responseCode, "");
			
			int size = m_IabConsumeQueue.size();
			if (size > 0)
			{
				Log.d(TAG, "Is queue for consume with size " + size);
				
				String popToken = m_IabConsumeQueue.get(size - 1);
				m_IabConsumeQueue.remove(popToken);
				
				ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(popToken).build();
				mBillingClient.consumeAsync(consumeParams, mConsumeFinishedListener);
			}
			else
			{
				m_IsConsumeAsync = false;
			}
		}
	};

	
	
	
	// Listener that's called when we finish acknowledging products
	AcknowledgePurchaseResponseListener mAcknowledgeFinishedListener = new AcknowledgePurchaseResponseListener()
	{
		// Chains acknowledges like the consume listener; the callback names m_AcknowledgeToken,
		// and the next token is stored before its request starts.
		@Override
		public void onAcknowledgePurchaseResponse(BillingResult result)
		{
			int responseCode = result.getResponseCode();
			Log.d(TAG, "Acknowledge finished, result: " + responseCode);			

			safe_native_CONSUME_CALLBACK(m_AcknowledgeToken, responseCode, "");
			
			int size = m_IabAcknowledgeQueue.size();
			if (size > 0)
			{
				Log.d(TAG, "Is queue for acknowledge with size " + size);
				
				String popToken = m_IabAcknowledgeQueue.get(size - 1);
				m_IabAcknowledgeQueue.remove(popToken);
				
				
				m_AcknowledgeToken = popToken;
				
				AcknowledgePurchaseParams acknowledgePurchaseParams =
					AcknowledgePurchaseParams.newBuilder()
						.setPurchaseToken(popToken)
						.build();
				
				mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, mAcknowledgeFinishedListener);
			}
			else
			{
				m_IsAcknowledgeAsync = false;
				// Reset to empty when idle, so the next direct acknowledge sets it anew.
				m_AcknowledgeToken = "";
			}
		}
	};
	
	/**
	 * Static, so the in-flight token is shared by every instance of this class.
	 */
	public static String m_AcknowledgeToken = "";
	
	/**
	 * Pending consume tokens; taken from the end, so the newest waits least.
	 */
	private static List<String> m_IabConsumeQueue = new ArrayList<String>();
	/**
	 * True while a consume request is in flight; it decides whether a new token queues or starts
	 * at once.
	 */
	public static boolean m_IsConsumeAsync;

	/**
	 * Pending acknowledge tokens, drained from the end by mAcknowledgeFinishedListener.
	 */
	private static List<String> m_IabAcknowledgeQueue = new ArrayList<String>();
	/**
	 * True while an acknowledge request is in flight; it is cleared only when the queue is empty.
	 */
	public static boolean m_IsAcknowledgeAsync;


}
