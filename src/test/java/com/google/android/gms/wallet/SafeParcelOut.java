package com.google.android.gms.wallet;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Arrays;

/** Test helper: writes SafeParcel data the way Play services writes it. */
final class SafeParcelOut {
  interface Obj {
    void write(Parcel p);
  }

  /** Data of an object whose type nothing reads. */
  static final Obj X = obj(1, "x", 2, 7);

  /**
   * Header 0xFFFF0000 | id: the size follows in the next int, left at 0 until end patches it.
   */
  static int begin(Parcel p, int id) {
    p.writeInt(0xFFFF0000 | id);
    p.writeInt(0);
    return p.dataPosition();
  }

  static void end(Parcel p, int start) {
    int end = p.dataPosition();
    // Writes end - start into the size word just before start, then returns to the end.
    p.setDataPosition(start - 4);
    p.writeInt(end - start);
    p.setDataPosition(end);
  }

  /** An object: field id and value pairs, or an Obj writing fields (strings). */
  static Obj obj(Object... fields) {
    return p -> {
      int start = begin(p, 20293);
      // An Obj in the field list writes its fields inline; an Obj that follows an id is that
      // field's value, a nested object.
      for (int i = 0; i < fields.length; i++) {
        if (fields[i] instanceof Obj) {
          ((Obj) fields[i]).write(p);
        } else {
          field(p, (Integer) fields[i], fields[++i]);
        }
      }
      end(p, start);
    };
  }

  /** String fields with the given ids, each holding prefix + id. */
  static Obj strings(String prefix, int... ids) {
    return p -> {
      for (int id : ids) {
        field(p, id, prefix + id);
      }
    };
  }

  static Object[] expected(String prefix, int... ids) {
    return Arrays.stream(ids).mapToObj(id -> prefix + id).toArray();
  }

  /** Values: Integer, Boolean, Long, String, String[], Bundle, int[], Obj, Obj[]. */
  static void field(Parcel p, int id, Object v) {
    if (v instanceof Long) {
      // Size 8 in the upper half of the header marks an inline long.
      p.writeInt(8 << 16 | id);
      p.writeLong((Long) v);
      return;
    }
    if (v instanceof Integer || v instanceof Boolean) {
      p.writeInt(4 << 16 | id);
      // Booleans go as the int 1 or 0.
      p.writeInt(v instanceof Integer ? (Integer) v : (Boolean) v ? 1 : 0);
      return;
    }
    int start = begin(p, id);
    if (v instanceof String) {
      p.writeString((String) v);
    } else if (v instanceof String[]) {
      p.writeStringArray((String[]) v);
    } else if (v instanceof Bundle) {
      p.writeBundle((Bundle) v);
    } else if (v instanceof int[]) {
      // An int[] is written as its count and then each element.
      p.writeInt(((int[]) v).length);
      Arrays.stream((int[]) v).forEach(p::writeInt);
    } else if (v instanceof Obj) {
      ((Obj) v).write(p);
    } else {
      p.writeInt(((Obj[]) v).length);
      for (Obj item : (Obj[]) v) {
        // Each item is written as 1 and then the object.
        p.writeInt(1);
        item.write(p);
      }
    }
    end(p, start);
  }

  /** count copies of X. */
  static Obj[] xs(int count) {
    Obj[] items = new Obj[count];
    // The same X is shared by every item; writing it does not change it.
    Arrays.fill(items, X);
    return items;
  }

  static Parcel parcel(Obj o) {
    Parcel p = Parcel.obtain();
    o.write(p);
    p.setDataPosition(0);
    return p;
  }
}
