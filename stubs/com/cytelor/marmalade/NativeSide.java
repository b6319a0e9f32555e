// Stand-in for the Marmalade engine's native side: Robolectric shadows of the extensions'
// native_... methods (listed in robolectric.properties). Each call is recorded, in order, with
// its arguments, for the example to print and tests to read.
package com.cytelor.marmalade;

import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling.S3eBillingItemInfo;
import com.cytelor.marmalade.s3eAbsGooglePlayBilling.s3eAbsGooglePlayBilling.S3eBillingPurchase;
import com.lornevo.extensions.s3eAbsGoogleMobileAds.s3eAbsGoogleMobileAds;
import com.lornevo.extensions.s3eAppBundle.s3eAppBundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

public class NativeSide
{
	/** Every native call so far, as "NAME(arg, arg, ...)". */
	public static final List<String> calls = new ArrayList<String>();

	static void record(String name, Object... args)
	{
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++)
		{
			call.append(i == 0 ? "" : ", ").append(args[i]);
		}
		calls.add(call.append(')').toString());
	}

	static String item(S3eBillingItemInfo info)
	{
		return info.m_ProductID + " " + info.m_Type + " " + info.m_Price + " " + info.m_PriceAmountMicros + " " + info.m_PriceCurrencyCode;
	}

	static String purchase(S3eBillingPurchase info)
	{
		return info == null ? null : info.m_ProductId + " " + info.m_PurchaseToken;
	}

	/**
	 * Each shadow here only records its call, and none enters the engine's native code, which the
	 * real native_ methods would run.
	 */
	@Implements(s3eAbsGooglePlayBilling.class)
	public static class Billing
	{
		@Implementation
		protected static void native_PURCHASE_CALLBACK(int responseCode, String msg, S3eBillingPurchase info)
		{
			record("PURCHASE_CALLBACK", responseCode, msg, purchase(info));
		}

		@Implementation
		protected static void native_LIST_PRODUCTS_CALLBACK(int responseCode, String msg, S3eBillingItemInfo[] info)
		{
			List<String> items = null;
			if (info != null)
			{
				items = new ArrayList<String>();
				for (S3eBillingItemInfo i : info)
				{
					items.add(item(i));
				}
			}
			record("LIST_PRODUCTS_CALLBACK", responseCode, msg, items);
		}

		@Implementation
		protected static void native_RESTORE_CALLBACK(int responseCode, String msg, S3eBillingPurchase[] info)
		{
			List<String> purchases = null;
			if (info != null)
			{
				purchases = new ArrayList<String>();
				for (S3eBillingPurchase p : info)
				{
					purchases.add(purchase(p));
				}
			}
			record("RESTORE_CALLBACK", responseCode, msg, purchases);
		}

		@Implementation
		protected static void native_CONSUME_CALLBACK(String productId, int responseCode, String msg)
		{
			record("CONSUME_CALLBACK", productId, responseCode, msg);
		}

		@Implementation
		protected static void native_SETUP_FINISHED_CALLBACK(int responseCode, String msg)
		{
			record("SETUP_FINISHED_CALLBACK", responseCode, msg);
		}

		@Implementation
		protected static void native_SERVICE_DISCONNECTED_CALLBACK()
		{
			record("SERVICE_DISCONNECTED_CALLBACK");
		}
	}

	@Implements(s3eAbsGoogleMobileAds.class)
	public static class Ads
	{
		@Implementation
		protected static void native_AD_LOADED_CALLBACK()
		{
			record("AD_LOADED_CALLBACK");
		}

		@Implementation
		protected static void native_AD_OPENED_CALLBACK()
		{
			record("AD_OPENED_CALLBACK");
		}

		@Implementation
		protected static void native_AD_FAILED_TO_LOAD_CALLBACK()
		{
			record("AD_FAILED_TO_LOAD_CALLBACK");
		}

		@Implementation
		protected static void native_AD_CLOSED_CALLBACK()
		{
			record("AD_CLOSED_CALLBACK");
		}

		@Implementation
		protected static void native_AD_LEFT_APPLICATION_CALLBACK()
		{
			record("AD_LEFT_APPLICATION_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_VIDEO_AD_LOADED_CALLBACK()
		{
			record("REWARDED_VIDEO_AD_LOADED_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_VIDEO_AD_OPENED_CALLBACK()
		{
			record("REWARDED_VIDEO_AD_OPENED_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_VIDEO_STARTED_CALLBACK()
		{
			record("REWARDED_VIDEO_STARTED_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_VIDEO_AD_FAILED_TO_LOAD_CALLBACK()
		{
			record("REWARDED_VIDEO_AD_FAILED_TO_LOAD_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_VIDEO_FAILED_TO_SHOW_CALLBACK()
		{
			record("REWARDED_VIDEO_FAILED_TO_SHOW_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_VIDEO_AD_CLOSED_CALLBACK()
		{
			record("REWARDED_VIDEO_AD_CLOSED_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_VIDEO_AD_LEFT_APPLICATION_CALLBACK()
		{
			record("REWARDED_VIDEO_AD_LEFT_APPLICATION_CALLBACK");
		}

		@Implementation
		protected static void native_REWARDED_CALLBACK()
		{
			record("REWARDED_CALLBACK");
		}
	}

	/** s3eAppBundle's natives are instance methods. */
	@Implements(s3eAppBundle.class)
	public static class AppBundle
	{
		@Implementation
		protected void native_onDownloadCompleteCallback(String moduleName)
		{
			record("onDownloadCompleteCallback", moduleName);
		}

		@Implementation
		protected void native_onDownloadUpdate(String moduleName, int total, int current)
		{
			record("onDownloadUpdate", moduleName, total, current);
		}

		@Implementation
		protected void native_onResponseCallback(String moduleName, int respCode, String respCodeStr)
		{
			record("onResponseCallback", moduleName, respCode, respCodeStr);
		}
	}
}
