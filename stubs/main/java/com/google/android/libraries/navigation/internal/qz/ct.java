// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qz;

public class ct {
    public static <R> R a(Object p0) { return null; }
    public static b b(Object p0) { return null; }
    public static <R> R c(Object p0) { return null; }
    public static <R> R d(Object p0) { return null; }
    public static <R> R e(Object p0) { return null; }
    public static class a {
        public Object a;
        public Object b;
        public Object c;
        public Object d;
        public Object e;
        public Object f;
    }
    public static class b {
        public void a(Object p0, Object p1) {}
        public void a(boolean p0) {}
    }
}
