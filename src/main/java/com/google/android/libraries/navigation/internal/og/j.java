/*
 * Receives g calls from a binder and dispatches by transaction code: 2 calls a(), 1 reads an e
 * with e.CREATOR and passes it to a(e), and any other code returns false without calling either.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class j extends com.google.android.libraries.navigation.internal.m.c implements g {
  public j() {
    super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
  }
  
  @Override
  protected final boolean a(int code, Parcel data, Parcel reply) throws RemoteException {
    switch (code) {
      default:
        return false;
      case 2:
        a();
        return true;
      case 1:
        break;
    } 
    e result = com.google.android.libraries.navigation.internal.m.b.a(data, e.CREATOR);
    com.google.android.libraries.navigation.internal.m.b.a(data);
    a(result);
    return true;
  }
}
