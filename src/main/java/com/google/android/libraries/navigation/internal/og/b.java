/*
 * Client for a remote service whose interface descriptor and start action come from b() and c(),
 * with the constant 23 passed to the nq.ae superclass. a(IBinder) turns the connected binder into
 * an interface, o() supplies a bundle whose client_name is activity_recognition, and the two
 * request methods check their arguments before calling through p() cast to l.
 */
package com.google.android.libraries.navigation.internal.og;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.libraries.navigation.internal.nn.bo;
import com.google.android.libraries.navigation.internal.nn.cc;
import com.google.android.libraries.navigation.internal.nn.o;
import com.google.android.libraries.navigation.internal.nq.bn;

public final class b extends com.google.android.libraries.navigation.internal.nq.ae {
  public b(Context context, Looper looper, com.google.android.libraries.navigation.internal.nq.t settings,
      com.google.android.libraries.navigation.internal.nn.ag callbacks, bo listener) {
    super(context, looper, 23, settings, callbacks, listener);
  }
  
  @Override
  protected final IInterface a(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface local = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
    // queryLocalInterface returns the object itself when it is registered in this process under
    // the descriptor; otherwise a new k is built around the binder.
    return (local instanceof l) ? (l)local : new k(binder);
  }
  
  @Override
  public final int a() {
    return 11717000;
  }
  
  @Override
  protected final String b() {
    return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
  }
  
  @Override
  protected final String c() {
    return "com.google.android.location.internal.GoogleLocationManagerService.START";
  }
  
  @Override
  public final com.google.android.libraries.navigation.internal.nl.c[] j_() {
    return com.google.android.libraries.navigation.internal.of.o.b;
  }
  
  @Override
  protected final Bundle o() {
    Bundle bundle = new Bundle();
    bundle.putString("client_name", "activity_recognition");
    return bundle;
  }
  
  public final void a(PendingIntent pendingIntent) throws RemoteException {
    bn.a(pendingIntent);
    ((l)p()).a(pendingIntent);
  }
  
  /**
   * Checks request, pendingIntent and resultHolder with bn.a in that order, then hands the service
   * a cc wrapping resultHolder instead of the holder itself.
   */
  public final void a(com.google.android.libraries.navigation.internal.of.d request, PendingIntent pendingIntent,
      o<com.google.android.libraries.navigation.internal.nm.ae> resultHolder) throws RemoteException {
    bn.a(request, "ActivityRecognitionRequest can't be null.");
    bn.a(pendingIntent, "PendingIntent must be specified.");
    bn.a(resultHolder, "ResultHolder not provided.");
    ((l)p()).a(request, pendingIntent, new cc(resultHolder));
  }
  
  @Override
  public final boolean y() {
    return true;
  }
}
