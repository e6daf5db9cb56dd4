// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class ag {
    public static class c extends com.google.android.libraries.navigation.internal.afw.ap {
        public static Object b;
        public int b_5;
        public Object c_3;
        public Object e;
        public static enum c_2 {
            TYPE_LESS_FUEL_CONSUMPTION, TYPE_TOLLS_YES, TYPE_UNKNOWN;
            public static <R> R a(Object p0) { return null; }
        }
    }
}
