// Stand-in for Google Play Billing's BillingFlowParams (not served here). The purchase screen
// stand-in answers unpaid whatever the product, so the params keep nothing.
package com.android.billingclient.api;

public class BillingFlowParams
{
	public static class Builder
	{
		public Builder setSkuDetails(SkuDetails skuDetails)
		{
			return this;
		}

		public BillingFlowParams build()
		{
			return new BillingFlowParams();
		}
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}
}
