/*
 * Converts e results to and from a Parcel with a single field, id 1, holding the nm.ae status
 * written with the parcel flags.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.Parcel;
import android.os.Parcelable;

public final class h implements Parcelable.Creator {
  static void a(e result, Parcel parcel, int flags) {
    int start = com.google.android.libraries.navigation.internal.nr.c.a(parcel, 20293);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 1, result.a, flags, false);
    com.google.android.libraries.navigation.internal.nr.c.b(parcel, start);
  }
  
  private static e a(Parcel parcel) {
    // status stays null when field 1 is absent, so the e returned then carries a null status.
    com.google.android.libraries.navigation.internal.nm.ae status = null;
    int end = com.google.android.libraries.navigation.internal.nr.a.a(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        case 1:
          status = com.google.android.libraries.navigation.internal.nr.a.a(parcel, header,
              com.google.android.libraries.navigation.internal.nm.ae.CREATOR);
          break;
        default:
          // Ids other than 1 go to nr.a.n and leave status unchanged.
          com.google.android.libraries.navigation.internal.nr.a.n(parcel, header);
          break;
      } 
    } 
    com.google.android.libraries.navigation.internal.nr.a.m(parcel, end);
    return new e(status);
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return a(parcel);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new e[size];
  }
}
