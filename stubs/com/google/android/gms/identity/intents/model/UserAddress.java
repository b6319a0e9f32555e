// Stand-in for Google Play services' UserAddress (not served here): nothing here reads its data.
package com.google.android.gms.identity.intents.model;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.PassOver;

public final class UserAddress {
  public static final Parcelable.Creator<UserAddress> CREATOR =
      new PassOver<>(UserAddress::new, UserAddress[]::new);
}
