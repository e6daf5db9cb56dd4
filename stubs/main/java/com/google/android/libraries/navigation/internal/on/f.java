// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.on;

public class f {
    public static Object a;
    public f(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
    public static f a(java.util.List<f> p0) { return null; }
}
