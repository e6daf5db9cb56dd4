// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.m;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class a implements IInterface {
    protected a(IBinder remote, String descriptor) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    protected Parcel i_() {
        return null;
    }

    protected void c(int code, Parcel data) throws RemoteException {
    }
}
