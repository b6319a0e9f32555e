// Stand-in for Google Play Billing's BillingResult (not served here).
package com.android.billingclient.api;

/**
 * Has no debug message, unlike the library's BillingResult.
 */
public class BillingResult
{
	public static class Builder
	{
		private int responseCode;

		public Builder setResponseCode(int responseCode)
		{
			this.responseCode = responseCode;
			return this;
		}

		public BillingResult build()
		{
			return new BillingResult(responseCode);
		}
	}

	private final int responseCode;

	private BillingResult(int responseCode)
	{
		this.responseCode = responseCode;
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public int getResponseCode()
	{
		return responseCode;
	}
}
