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
        public java.util.List<Runnable> b;
        public java.util.List<Runnable> c;
        public java.util.List<ad> d;
        public java.util.List<ad> e;
        public java.util.concurrent.atomic.AtomicBoolean f;
        public ct this$0;
    }
    public static class b {
        public void a(Object p0, Object p1) {}
        public void a(boolean p0) {}
    }
}
