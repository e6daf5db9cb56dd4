// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ik;

public abstract class i<T> extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public i(Object p0, Object p1, Object p2) {
    }
    protected i() {
    }
    public void a(com.google.android.libraries.navigation.internal.in.a p0) {}
}
