/*
 * Converts as requests to and from a Parcel of numbered fields. The static writer emits only field
 * 1, while the reader walks headers up to the end position, keeps ids 1, 5 and 8 to 14 and passes
 * the others to nr.a.n; createFromParcel goes through that reader.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class av implements Parcelable.Creator {
  /**
   * The value returned by nr.c.a is handed to nr.c.b after the last field, so any new field
   * belongs between these two calls.
   */
  static void a(as request, Parcel parcel, int flags) {
    int start = com.google.android.libraries.navigation.internal.nr.c.a(parcel, 20293);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 1, request.a, flags, false);
    com.google.android.libraries.navigation.internal.nr.c.b(parcel, start);
  }
  
  private static as a(Parcel parcel) {
    boolean flag11 = false;
    boolean flag12 = false;
    int end = com.google.android.libraries.navigation.internal.nr.a.a(parcel);
    ArrayList list = null;
    boolean flag8 = false;
    boolean flag9 = false;
    String text10 = null;
    // These defaults stand for fields missing from the parcel: one made by the writer above holds
    // only field 1, so reading it back gives value Long.MAX_VALUE, list and both strings null and
    // all four flags false.
    long value = Long.MAX_VALUE;
    String text13 = null;
    com.google.android.libraries.navigation.internal.of.ac inner = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch (0xFFFF & header) {
        case 1:
          inner = com.google.android.libraries.navigation.internal.nr.a.a(parcel, header,
              com.google.android.libraries.navigation.internal.of.ac.CREATOR);
          break;
        case 5:
          list = com.google.android.libraries.navigation.internal.nr.a.b(parcel, header,
              com.google.android.libraries.navigation.internal.nq.r.CREATOR);
          break;
        case 8:
          flag8 = com.google.android.libraries.navigation.internal.nr.a.o(parcel, header);
          break;
        case 9:
          flag9 = com.google.android.libraries.navigation.internal.nr.a.o(parcel, header);
          break;
        case 10:
          text10 = com.google.android.libraries.navigation.internal.nr.a.j(parcel, header);
          break;
        case 11:
          flag11 = com.google.android.libraries.navigation.internal.nr.a.o(parcel, header);
          break;
        case 12:
          flag12 = com.google.android.libraries.navigation.internal.nr.a.o(parcel, header);
          break;
        case 13:
          text13 = com.google.android.libraries.navigation.internal.nr.a.j(parcel, header);
          break;
        case 14:
          value = com.google.android.libraries.navigation.internal.nr.a.e(parcel, header);
          break;
        default:
          com.google.android.libraries.navigation.internal.nr.a.n(parcel, header);
          break;
      } 
    } 
    com.google.android.libraries.navigation.internal.nr.a.m(parcel, end);
    // The constructor takes flag11 and flag12 between text10 and text13, an order that differs
    // from the field ids.
    return new as(inner, list, flag8, flag9, text10, flag11, flag12, text13, value);
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return a(parcel);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new as[size];
  }
}
