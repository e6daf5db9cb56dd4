// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class ag {
    public com.google.android.libraries.navigation.internal.aad.dy<c> a() { return null; }
    public com.google.android.libraries.navigation.internal.aad.dy<c> b() { return null; }
    public static class c extends com.google.android.libraries.navigation.internal.afw.ap {
        public static class b extends com.google.android.libraries.navigation.internal.afw.ap {
            public static com.google.android.libraries.navigation.internal.aew.ag.c.b a;
            public enum b_2 {
                POSITION_START, POSITION_END;
            }
        }
        public int b_5;
        public Object c_3;
        public Object e;
        public static enum c_2 {
            TYPE_LESS_FUEL_CONSUMPTION, TYPE_TOLLS_YES, TYPE_UNKNOWN;
            public static <R> R a(Object p0) { return null; }
        }
    }
}
