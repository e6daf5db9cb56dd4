// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class ax {
    public int c_3;
    public static class b {
        public static Object a;
    }
    public static class i extends com.google.android.libraries.navigation.internal.afw.ap {
        public static i a_7;
        public static class b {
            public static Object a;
        }
        public static class e extends com.google.android.libraries.navigation.internal.afw.ap {
            public static Object a;
        }
    }
    public static enum k {
        ON_ROUTE_PROBLEM, UNKNOWN;
        public static <R> R a(Object p0) { return null; }
    }
}
