// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.zv;

public class a {
    public static <R> R a(Object p0) { return null; }
    public static b a(java.util.Collection<?> p0) { return null; }
    public static class b {
        public com.google.android.libraries.navigation.internal.abe.bb<Void> a(Object p0, java.util.concurrent.Executor p1) { return null; }
    }
    public static void a(Object p0, Object p1, Object p2) { }
}
