// Stand-in for Google Play services' GiftCardWalletObject (not served here): what its creator zzo
// reads.
package com.google.android.gms.wallet;

import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

/**
 * Not a Parcelable in this stub, unlike Play services, where it is one.
 */
public final class GiftCardWalletObject {
  public static final Parcelable.Creator<GiftCardWalletObject> CREATOR = new zzo();

  public final CommonWalletObject commonWalletObject;
  public final String field3;
  public final String field4;
  public final String field5;
  public final long field6;
  public final String field7;
  public final long field8;
  public final String field9;

  public GiftCardWalletObject(CommonWalletObject commonWalletObject, String field3, String field4,
      String field5, long field6, String field7, long field8, String field9) {
    this.commonWalletObject = commonWalletObject;
    this.field3 = field3;
    this.field4 = field4;
    this.field5 = field5;
    this.field6 = field6;
    this.field7 = field7;
    this.field8 = field8;
    this.field9 = field9;
  }
}
