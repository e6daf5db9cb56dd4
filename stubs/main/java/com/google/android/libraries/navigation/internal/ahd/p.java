// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class p {
    public static class a {
        public Object l;
    }
    public static class d extends com.google.android.libraries.navigation.internal.afw.ap {
        public int b;
        public boolean c;
        public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
            public static <R> R o() { return null; }
        }
    }
    public static class e {
        public Object b;
    }
    public static class f extends com.google.android.libraries.navigation.internal.afw.ap {
        public int b;
        public int c;
        public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
            public static <R> R o() { return null; }
        }
    }
}
