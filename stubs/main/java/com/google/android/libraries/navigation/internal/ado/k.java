// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ado;

public class k extends com.google.android.libraries.navigation.internal.afw.ap {
    public static k a_7;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public a a(Object p0) { return this; }
    }
}
