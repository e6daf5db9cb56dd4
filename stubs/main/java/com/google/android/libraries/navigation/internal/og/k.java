// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.og;

import android.os.IBinder;

public class k extends com.google.android.libraries.navigation.internal.m.a implements l {
    public k(IBinder remote) {
        super(remote, null);
    }
}
