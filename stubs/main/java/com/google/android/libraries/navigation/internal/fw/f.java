// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.fw;

public class f {
    public b a(Object p0, Object p1) { return null; }
    public void a(Object p0, Object p1, Object p2, Object p3, Object p4) {}
    public static enum a {
        TWO_LINES;
    }
    public static class b {
        public java.util.List<Object> a;
        public Object b;
        public Object c;
        public Object d;
    }
}
