// Stand-in for Google Play Billing's Purchase (not served here): a purchase read from the JSON
// and signature that Play sends.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase
{
	public static class PurchasesResult
	{
		private final BillingResult billingResult;
		private final List<Purchase> purchaseList;

		public PurchasesResult(BillingResult billingResult, List<Purchase> purchaseList)
		{
			this.billingResult = billingResult;
			this.purchaseList = purchaseList;
		}

		public int getResponseCode()
		{
			return billingResult.getResponseCode();
		}

		public List<Purchase> getPurchasesList()
		{
			return purchaseList;
		}
	}

	private final String json;
	private final String signature;
	private final JSONObject parsed;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException
	{
		this.json = jsonPurchaseInfo;
		this.signature = signature;
		this.parsed = new JSONObject(jsonPurchaseInfo);
	}

	public String getOrderId()
	{
		return parsed.optString("orderId");
	}

	public String getPackageName()
	{
		return parsed.optString("packageName");
	}

	public String getSku()
	{
		return parsed.optString("productId");
	}

	public long getPurchaseTime()
	{
		return parsed.optLong("purchaseTime");
	}

	/** Play's JSON state 4 is PENDING (2); any other is PURCHASED (1). */
	public int getPurchaseState()
	{
		return parsed.optInt("purchaseState", 1) == 4 ? 2 : 1;
	}

	public String getPurchaseToken()
	{
		return parsed.optString("token", parsed.optString("purchaseToken"));
	}

	public String getDeveloperPayload()
	{
		return parsed.optString("developerPayload");
	}

	public boolean isAutoRenewing()
	{
		return parsed.optBoolean("autoRenewing");
	}

	public String getOriginalJson()
	{
		return json;
	}

	public String getSignature()
	{
		return signature;
	}
}
