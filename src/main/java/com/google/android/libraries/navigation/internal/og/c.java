/*
 * Holds a request of type a with a listener and an optional callback so they can be parceled by f.
 * The constructor turns raw binders back into interfaces, using the local object when one is
 * registered under the descriptor and a new v or i built on the binder otherwise; a() and b()
 * reverse this for writing. The factories set type 1 with a request or type 2 without one.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.libraries.navigation.internal.of.v;

public final class c extends com.google.android.libraries.navigation.internal.nr.b {
  public static final Parcelable.Creator<c> CREATOR = new f();
  
  private g d;
  
  public a b;
  
  private com.google.android.libraries.navigation.internal.of.t c;
  
  public int a;
  
  c(int type, a request, IBinder listenerBinder, IBinder callbackBinder) {
    this.a = type;
    this.b = request;
    g callback = null;
    com.google.android.libraries.navigation.internal.of.t listener;
    // A null binder leaves the listener null, which a() then writes back as a null binder.
    if (listenerBinder == null || listenerBinder == null) {
      listener = null;
    } else {
      IInterface local = listenerBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
      listener = (local instanceof com.google.android.libraries.navigation.internal.of.t)
          ? (com.google.android.libraries.navigation.internal.of.t)local : new v(listenerBinder);
    } 
    this.c = listener;
    if (callbackBinder != null && callbackBinder != null) {
      IInterface local = callbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
      callback = (local instanceof g) ? (g)local : new i(callbackBinder);
    } 
    this.d = callback;
  }
  
  public static c a(a request, com.google.android.libraries.navigation.internal.of.t listener, g callback) {
    // listener must be non-null because asBinder is called on it unconditionally, while a null
    // callback becomes a null binder.
    return new c(1, request, listener.asBinder(), (callback == null) ? null : callback.asBinder());
  }
  
  public static c a(com.google.android.libraries.navigation.internal.of.t listener, g callback) {
    return new c(2, null, listener.asBinder(), (callback == null) ? null : callback.asBinder());
  }
  
  final IBinder b() {
    g callback = this.d;
    return (callback == null) ? null : callback.asBinder();
  }
  
  final IBinder a() {
    com.google.android.libraries.navigation.internal.of.t listener = this.c;
    return (listener == null) ? null : listener.asBinder();
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    f.a(this, parcel, flags);
  }
}
