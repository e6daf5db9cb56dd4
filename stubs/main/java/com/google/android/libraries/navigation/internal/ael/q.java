// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class q extends com.google.android.libraries.navigation.internal.afw.ap {
    public static q a;
    public java.util.List<Integer> b;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static Object b;
        public <R> R a(Object p0) { return null; }
        public static <R> R o() { return null; }
    }
}
