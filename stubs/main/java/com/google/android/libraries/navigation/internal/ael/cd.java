// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class cd extends com.google.android.libraries.navigation.internal.afw.ap {
    public static cd a_7;
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public b a(Object p0) { return null; }
    }
}
