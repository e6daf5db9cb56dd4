/*
 * Sends g calls over a binder under the IFusedLocationProviderCallback descriptor: a() as
 * transaction 2 with the parcel from i_() and nothing added, a(e) as transaction 1 with the result
 * written first; j decodes these codes.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class i extends com.google.android.libraries.navigation.internal.m.a implements g {
  i(IBinder binder) {
    super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }
  
  @Override
  public final void a() throws RemoteException {
    c(2, i_());
  }
  
  @Override
  public final void a(e result) throws RemoteException {
    Parcel parcel = i_();
    com.google.android.libraries.navigation.internal.m.b.a(parcel, result);
    c(1, parcel);
  }
}
