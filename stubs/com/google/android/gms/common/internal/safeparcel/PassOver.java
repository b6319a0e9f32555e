// Not in Google Play services: the creator of the stand-ins whose data nothing here reads. It
// passes over one SafeParcel object and gives a new instance.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

public final class PassOver<T> implements Parcelable.Creator<T> {
  private final Supplier<T> instance;
  private final IntFunction<T[]> array;

  public PassOver(Supplier<T> instance, IntFunction<T[]> array) {
    this.instance = instance;
    this.array = array;
  }

  @Override
  public T createFromParcel(Parcel p) {
    p.setDataPosition(SafeParcelReader.validateObjectHeader(p));
    return instance.get();
  }

  @Override
  public T[] newArray(int size) {
    return array.apply(size);
  }
}
