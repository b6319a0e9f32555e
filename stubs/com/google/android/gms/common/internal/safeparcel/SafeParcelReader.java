// Stand-in for Google Play services' SafeParcelReader (not served here): reads the SafeParcel
// format. An object is a header (id 0x4F45, size) and then fields; each field is a header (field
// id, size) and what Parcel writes for its type. A size of 0xFFFF means the size is the next int.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

public class SafeParcelReader {
  public static class ParseException extends RuntimeException {
    ParseException(String message) {
      super(message);
    }
  }

  public static int readHeader(Parcel p) {
    return p.readInt();
  }

  public static int getFieldId(int header) {
    return header & 0xFFFF;
  }

  public static int readSize(Parcel p, int header) {
    return (header & 0xFFFF0000) == 0xFFFF0000 ? p.readInt() : header >>> 16;
  }

  public static void skipUnknownField(Parcel p, int header) {
    int size = readSize(p, header);
    p.setDataPosition(p.dataPosition() + size);
  }

  public static int validateObjectHeader(Parcel p) {
    int header = readHeader(p);
    int size = readSize(p, header);
    int end = p.dataPosition() + size;
    if (getFieldId(header) != 20293 || size < 0 || end > p.dataSize()) {
      throw new ParseException("Bad object header " + Integer.toHexString(header) + " size " + size);
    }
    return end;
  }

  public static void ensureAtEnd(Parcel p, int end) {
    if (p.dataPosition() != end) {
      throw new ParseException("Read to " + p.dataPosition() + ", object ends at " + end);
    }
  }

  /**
   * The field size isn't checked here; Play services' reader throws ParseException unless it is 4
   * (8 for a long).
   */
  public static int readInt(Parcel p, int header) {
    readSize(p, header);
    return p.readInt();
  }

  public static long readLong(Parcel p, int header) {
    readSize(p, header);
    return p.readLong();
  }

  public static boolean readBoolean(Parcel p, int header) {
    return readInt(p, header) != 0;
  }

  // Reads a field of variable size (null when the size is 0) and goes on after it.
  static <T> T read(Parcel p, int header, Function<Parcel, T> reader) {
    int size = readSize(p, header);
    int start = p.dataPosition();
    if (size == 0) {
      return null;
    }
    T value = reader.apply(p);
    p.setDataPosition(start + size);
    return value;
  }

  public static String createString(Parcel p, int header) {
    return read(p, header, Parcel::readString);
  }

  public static String[] createStringArray(Parcel p, int header) {
    return read(p, header, Parcel::createStringArray);
  }

  public static Bundle createBundle(Parcel p, int header) {
    return read(p, header, Parcel::readBundle);
  }

  public static ArrayList<Integer> createIntegerList(Parcel p, int header) {
    return read(p, header, q -> {
      ArrayList<Integer> list = new ArrayList<>();
      for (int n = q.readInt(); n > 0; n--) {
        list.add(q.readInt());
      }
      return list;
    });
  }

  public static <T> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
    return read(p, header, creator::createFromParcel);
  }

  public static <T> ArrayList<T> createTypedList(Parcel p, int header,
      Parcelable.Creator<T> creator) {
    return read(p, header, q -> q.createTypedArrayList(creator));
  }

  public static <T> T[] createTypedArray(Parcel p, int header, Parcelable.Creator<T> creator) {
    return read(p, header, q -> q.createTypedArray(creator));
  }
}
