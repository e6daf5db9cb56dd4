// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bc extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b;
    public int c;
    public bd d;
    public q e;
    public bb f;
    public java.util.List<Object> g;
    public l h;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static int b;
        public static Object c;
        public static Object f;
        public static Object g;
        public static <R> R o() { return null; }
    }
    public static bc a;
}
