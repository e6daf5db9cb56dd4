// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.of;

import android.os.IBinder;

public class v extends com.google.android.libraries.navigation.internal.m.a implements t {
    public v(IBinder remote) {
        super(remote, null);
    }
}
