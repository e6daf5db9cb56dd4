/*
 * Converts au objects to and from a Parcel. The writer puts the int, the nested as request, three
 * binders taken from data.c(), data.b() and data.a(), the PendingIntent and the string under ids 1
 * to 6 and 8. The reader collects the same ids, passes any other to nr.a.n, and hands the values
 * to the au constructor, with the nested request decoded by as.CREATOR.
 */
package com.google.android.libraries.navigation.internal.og;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ax implements Parcelable.Creator {
  static void a(au data, Parcel parcel, int flags) {
    int start = com.google.android.libraries.navigation.internal.nr.c.a(parcel, 20293);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 1, data.a);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 2, data.b, flags, false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 3, data.c(), false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 4, data.c, flags, false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 5, data.b(), false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 6, data.a(), false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 8, data.d, false);
    com.google.android.libraries.navigation.internal.nr.c.b(parcel, start);
  }
  
  private static au a(Parcel parcel) {
    String text = null;
    int end = com.google.android.libraries.navigation.internal.nr.a.a(parcel);
    // type starts at 1, so a parcel lacking field 1 rebuilds an au with type 1, not 0.
    int type = 1;
    as request = null;
    IBinder binder3 = null;
    PendingIntent pendingIntent = null;
    IBinder binder5 = null;
    IBinder binder6 = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          com.google.android.libraries.navigation.internal.nr.a.n(parcel, header);
          break;
        case 8:
          text = com.google.android.libraries.navigation.internal.nr.a.j(parcel, header);
          break;
        case 6:
          binder6 = com.google.android.libraries.navigation.internal.nr.a.g(parcel, header);
          break;
        case 5:
          binder5 = com.google.android.libraries.navigation.internal.nr.a.g(parcel, header);
          break;
        case 4:
          pendingIntent = com.google.android.libraries.navigation.internal.nr.a.a(parcel, header, PendingIntent.CREATOR);
          break;
        case 3:
          binder3 = com.google.android.libraries.navigation.internal.nr.a.g(parcel, header);
          break;
        case 2:
          request = com.google.android.libraries.navigation.internal.nr.a.a(parcel, header, as.CREATOR);
          break;
        case 1:
          type = com.google.android.libraries.navigation.internal.nr.a.d(parcel, header);
          break;
      } 
    } 
    com.google.android.libraries.navigation.internal.nr.a.m(parcel, end);
    // Argument order differs from id order: the PendingIntent from field 4 goes fifth, after the
    // binder from field 5, and the binder from field 6 goes sixth; for example a parcel holding
    // only ids 3 and 4 yields binder3 and pendingIntent with binder5 and binder6 null.
    return new au(type, request, binder3, binder5, pendingIntent, binder6, text);
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return a(parcel);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new au[size];
  }
}
