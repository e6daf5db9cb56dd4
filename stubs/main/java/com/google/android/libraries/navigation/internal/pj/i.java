// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pj;

/**
 * Every method ignores its arguments and returns null in this stub.
 */
public class i {
    public static <T> com.google.android.libraries.navigation.internal.pn.f<T> a(Object p0, db<T, ?> p1, Object p2, com.google.android.libraries.navigation.internal.pn.y<T> p3) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.f<T> a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.f<T> a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10) { return null; }
    public static <R> R e(Object p0) { return null; }
}
