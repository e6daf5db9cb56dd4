// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class ax {
    public int b_5;
    public int c_3;
    public Object d_3;
    public Object g;
    public Object u;
    public static class b {
        public static ax.b a;
        public ab c;
        public ax.b.b_2 d;
        public bm e;
        public static class b_2 {
            public static ax.b.b_2 a;
        }
    }
    public static class i extends com.google.android.libraries.navigation.internal.afw.ap {
        public static i a_7;
        public int b_5;
        public com.google.android.libraries.navigation.internal.abr.a e_2;
        public ax.i.b j;
        public e l;
        public com.google.android.libraries.navigation.internal.aew.bm m;
        public ax.i.d n;
        public static class b {
            public static ax.i.b a;
            public int c;
            public int d;
            public int e;
        }
        public static class d {
            public static ax.i.d a;
            public long c;
            public boolean e;
        }
        public static class e extends com.google.android.libraries.navigation.internal.afw.ap {
            public static e a;
            public static e a_7;
            public int c;
            public Object d;
            public e e_2;
        }
    }
    public static enum k {
        ON_ROUTE_PROBLEM, UNKNOWN;
        public static <R> R a(Object p0) { return null; }
    }
}
