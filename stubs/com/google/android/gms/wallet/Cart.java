// Stand-in for Google Play services' Cart (not served here): what its creator zzg reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import java.util.ArrayList;

public final class Cart {
  public static final Parcelable.Creator<Cart> CREATOR = new zzg();

  public final String totalPrice;
  public final String currencyCode;
  public final ArrayList<LineItem> lineItems;

  public Cart(String totalPrice, String currencyCode, ArrayList<LineItem> lineItems) {
    this.totalPrice = totalPrice;
    this.currencyCode = currencyCode;
    this.lineItems = lineItems;
  }
}
