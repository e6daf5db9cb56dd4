// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ado;

public class j extends com.google.android.libraries.navigation.internal.afw.ap {
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public void a(Object p0) {}
        public static <R> R o() { return null; }
    }
}
