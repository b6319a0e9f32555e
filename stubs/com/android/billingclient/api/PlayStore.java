// Part of the Google Play Billing stand-in: the store behind BillingClient. The caller fills the
// product catalogue; owned purchases are added only by a test's own call.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayStore
{
	public static final List<SkuDetails> catalogue = new ArrayList<SkuDetails>();

	/** Owned purchases, each with its sku type. */
	static final Map<Purchase, String> owned = new LinkedHashMap<Purchase, String>();

	public static void addOwnedPurchase(String skuType, Purchase purchase)
	{
		owned.put(purchase, skuType);
	}

	public static void clear()
	{
		catalogue.clear();
		owned.clear();
	}

	/** Whether a purchase with this token is owned; consuming one removes it. */
	static boolean owns(String purchaseToken, boolean consume)
	{
		for (Iterator<Purchase> it = owned.keySet().iterator(); it.hasNext(); )
		{
			if (it.next().getPurchaseToken().equals(purchaseToken))
			{
				if (consume)
				{
					it.remove();
				}
				return true;
			}
		}
		return false;
	}
}
