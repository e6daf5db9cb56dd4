/*
 * Converts a objects to and from a Parcel: field 1 holds the nested of.m, field 2 the list of nq.r
 * items and field 3 a string. The reader passes unknown ids to nr.a.n and starts from the static
 * defaults a.a and a.b, so fields absent from the parcel keep those values.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class d implements Parcelable.Creator {
  static void a(a request, Parcel parcel, int flags) {
    int start = com.google.android.libraries.navigation.internal.nr.c.a(parcel, 20293);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 1, request.c, flags, false);
    com.google.android.libraries.navigation.internal.nr.c.d(parcel, 2, request.d_3, false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 3, request.e, false);
    com.google.android.libraries.navigation.internal.nr.c.b(parcel, start);
  }
  
  private static a a(Parcel parcel) {
    // Example: a parcel with only field 3 rebuilds an a holding text plus the defaults a.a for the
    // list and a.b for inner, not nulls.
    List list = a.a;
    String text = null;
    int end = com.google.android.libraries.navigation.internal.nr.a.a(parcel);
    com.google.android.libraries.navigation.internal.of.m inner = a.b;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        case 3:
          text = com.google.android.libraries.navigation.internal.nr.a.j(parcel, header);
          break;
        case 2:
          list = com.google.android.libraries.navigation.internal.nr.a.b(parcel, header,
              com.google.android.libraries.navigation.internal.nq.r.CREATOR);
          break;
        case 1:
          inner = com.google.android.libraries.navigation.internal.nr.a.a(parcel, header,
              com.google.android.libraries.navigation.internal.of.m.CREATOR);
          break;
        default:
          com.google.android.libraries.navigation.internal.nr.a.n(parcel, header);
          break;
      } 
    } 
    com.google.android.libraries.navigation.internal.nr.a.m(parcel, end);
    // Constructor order is inner, list, text, matching field ids 1 to 3.
    return new a(inner, list, text);
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return a(parcel);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new a[size];
  }
}
