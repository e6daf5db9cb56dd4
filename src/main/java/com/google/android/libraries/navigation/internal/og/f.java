/*
 * Converts c objects to and from a Parcel, writing the type, the nested a request and the listener
 * and callback binders as fields 1 to 4. Binders are taken from c.a() and c.b() on write, and on
 * read the raw binders go to the c constructor, which wraps them again.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class f implements Parcelable.Creator {
  static void a(c request, Parcel parcel, int flags) {
    int start = com.google.android.libraries.navigation.internal.nr.c.a(parcel, 20293);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 1, request.a);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 2, request.b, flags, false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 3, request.a(), false);
    com.google.android.libraries.navigation.internal.nr.c.a(parcel, 4, request.b(), false);
    com.google.android.libraries.navigation.internal.nr.c.b(parcel, start);
  }
  
  private static c a(Parcel parcel) {
    IBinder listenerBinder = null;
    int end = com.google.android.libraries.navigation.internal.nr.a.a(parcel);
    // type defaults to 1, the value the request factory in c uses, when field 1 is missing.
    int type = 1;
    a inner = null;
    IBinder callbackBinder = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          com.google.android.libraries.navigation.internal.nr.a.n(parcel, header);
          break;
        case 4:
          callbackBinder = com.google.android.libraries.navigation.internal.nr.a.g(parcel, header);
          break;
        case 3:
          listenerBinder = com.google.android.libraries.navigation.internal.nr.a.g(parcel, header);
          break;
        case 2:
          inner = com.google.android.libraries.navigation.internal.nr.a.a(parcel, header, a.CREATOR);
          break;
        case 1:
          type = com.google.android.libraries.navigation.internal.nr.a.d(parcel, header);
          break;
      } 
    } 
    com.google.android.libraries.navigation.internal.nr.a.m(parcel, end);
    // The listener binder from field 3 precedes the callback binder from field 4; a parcel with
    // only field 4 gives a c with a callback but a null listener.
    return new c(type, inner, listenerBinder, callbackBinder);
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return a(parcel);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new c[size];
  }
}
