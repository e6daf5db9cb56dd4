// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class cb extends com.google.android.libraries.navigation.internal.afw.ap {
    public static cb a_7;
    public Object f;
    public Object g;
    public Object h;
    public c i;
    public static class c extends com.google.android.libraries.navigation.internal.afw.ap {
        public static cb.c a_7;
        public java.util.List<b> b_5;
        public static class b extends com.google.android.libraries.navigation.internal.afw.ap {
            public static b a_7;
            public int b_5;
            public int d;
            public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
            }
            public static enum b_2 {
                SLOWER_TRAFFIC, TRAFFIC_JAM, UNKNOWN_STYLE;
            }
        }
    }
}
