/*
 * Callback with a no-argument call and one receiving an e result.
 */
package com.google.android.libraries.navigation.internal.og;

import android.os.IInterface;
import android.os.RemoteException;

public interface g extends IInterface {
  void a() throws RemoteException;
  
  void a(e result) throws RemoteException;
}
