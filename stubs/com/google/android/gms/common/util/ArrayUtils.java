// Stand-in for Google Play services' ArrayUtils (not served here): the member the wallet creators
// call.
package com.google.android.gms.common.util;

import java.util.ArrayList;

public final class ArrayUtils {
  public static <T> ArrayList<T> newArrayList() {
    return new ArrayList<>();
  }
}
