// Stand-in for Google Play Billing's BillingClient (not served here): the members that
// s3eAbsGooglePlayBilling calls, answered from PlayStore. Every answer is posted to the main
// Looper, never given inside the call.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingClient
{
	public @interface BillingResponseCode
	{
		int OK = 0;
		int USER_CANCELED = 1;
		int DEVELOPER_ERROR = 5;
		int ITEM_NOT_OWNED = 8;
	}

	public @interface SkuType
	{
		String INAPP = "inapp";
		String SUBS = "subs";
	}

	public static class Builder
	{
		private PurchasesUpdatedListener listener;

		/**
		 * Does nothing in this stub, and build() does not require it, unlike the library, which
		 * refuses to build a client without it.
		 */
		public Builder enablePendingPurchases()
		{
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener)
		{
			this.listener = listener;
			return this;
		}

		public BillingClient build()
		{
			return new BillingClient(listener);
		}
	}

	public static Builder newBuilder(Context context)
	{
		return new Builder();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener listener;
	private boolean ready;

	private BillingClient(PurchasesUpdatedListener listener)
	{
		this.listener = listener;
	}

	private static BillingResult result(int responseCode)
	{
		return BillingResult.newBuilder().setResponseCode(responseCode).build();
	}

	/**
	 * Setup always succeeds on the next main-looper pass and a disconnection is never reported,
	 * unlike the library, which binds to the Play service.
	 */
	public void startConnection(final BillingClientStateListener stateListener)
	{
		handler.post(() -> {
			ready = true;
			stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
		});
	}

	public boolean isReady()
	{
		return ready;
	}

	public void endConnection()
	{
		ready = false;
	}

	/**
	 * Only "subscriptions" is reported as supported in this stub, whatever the device, while the
	 * library asks the Play service.
	 */
	public BillingResult isFeatureSupported(String feature)
	{
		return result("subscriptions".equals(feature) ? BillingResponseCode.OK : BillingResponseCode.DEVELOPER_ERROR);
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener)
	{
		if (params.getSkusList() == null)
		{
			handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.DEVELOPER_ERROR), null));
			return;
		}
		final List<SkuDetails> found = new ArrayList<SkuDetails>();
		for (SkuDetails details : PlayStore.catalogue)
		{
			if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku()))
			{
				found.add(details);
			}
		}
		handler.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
	}

	/** The purchase screen opens; the player leaves it without paying. */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
	{
		handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
		return result(BillingResponseCode.OK);
	}

	public Purchase.PurchasesResult queryPurchases(String skuType)
	{
		List<Purchase> purchases = new ArrayList<Purchase>();
		for (Map.Entry<Purchase, String> owned : PlayStore.owned.entrySet())
		{
			if (owned.getValue().equals(skuType))
			{
				purchases.add(owned.getKey());
			}
		}
		return new Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases);
	}

	public void consumeAsync(ConsumeParams params, final ConsumeResponseListener responseListener)
	{
		final String token = params.getPurchaseToken();
		final int responseCode = PlayStore.owns(token, true) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
		handler.post(() -> responseListener.onConsumeResponse(result(responseCode), token));
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener)
	{
		final int responseCode = PlayStore.owns(params.getPurchaseToken(), false) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
		handler.post(() -> responseListener.onAcknowledgePurchaseResponse(result(responseCode)));
	}
}
