// Stand-in for Google Play services' LoyaltyWalletObject (not served here): what its creator zzv
// reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;

import java.util.ArrayList;

/**
 * Public fields and no getters, and not a Parcelable, unlike Play services, whose
 * LoyaltyWalletObject is parcelable and is read through getters.
 */
public final class LoyaltyWalletObject {
  public static final Parcelable.Creator<LoyaltyWalletObject> CREATOR = new zzv();

  public final String field2;
  public final String field3;
  public final String field4;
  public final String field5;
  public final String field6;
  public final String field7;
  public final String field8;
  public final String field9;
  public final String field10;
  public final String field11;
  public final int field12;
  public final ArrayList<WalletObjectMessage> messages;
  public final TimeInterval timeInterval;
  public final ArrayList<LatLng> locations;
  public final String field16;
  public final String field17;
  public final ArrayList<LabelValueRow> labelValueRows;
  public final boolean field19;
  public final ArrayList<UriData> field20;
  public final ArrayList<TextModuleData> textModules;
  public final ArrayList<UriData> field22;
  public final LoyaltyPoints loyaltyPoints;

  public LoyaltyWalletObject(String field2, String field3, String field4, String field5,
      String field6, String field7, String field8, String field9, String field10, String field11,
      int field12, ArrayList<WalletObjectMessage> messages, TimeInterval timeInterval,
      ArrayList<LatLng> locations, String field16, String field17,
      ArrayList<LabelValueRow> labelValueRows, boolean field19, ArrayList<UriData> field20,
      ArrayList<TextModuleData> textModules, ArrayList<UriData> field22,
      LoyaltyPoints loyaltyPoints) {
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.field7 = field7;
    this.field8 = field8;
    this.field9 = field9;
    this.field10 = field10;
    this.field11 = field11;
    this.field12 = field12;
    this.messages = messages;
    this.timeInterval = timeInterval;
    this.locations = locations;
    this.field16 = field16;
    this.field17 = field17;
    this.labelValueRows = labelValueRows;
    this.field19 = field19;
    this.field20 = field20;
    this.textModules = textModules;
    this.field22 = field22;
    this.loyaltyPoints = loyaltyPoints;
  }
}
