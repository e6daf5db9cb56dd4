// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.m;

public abstract class c {
    public c(Object p0) {
    }
    protected c() {
    }
    public boolean a(int p0, android.os.Parcel p1, android.os.Parcel p2) { return false; }
}
