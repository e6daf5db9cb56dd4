// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.m;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class c extends Binder implements IInterface {
    protected c(String descriptor) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean a(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
