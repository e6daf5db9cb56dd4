// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nr;

/**
 * Every method ignores its arguments; results are fixed zeros, nulls or false.
 */
public class a {
    public static int a(Object p0) { return 0; }
    public static <R> R a(Object p0, Object p1, Object p2) { return null; }
    public static <R> R b(Object p0, Object p1, Object p2) { return null; }
    public static int d(Object p0, Object p1) { return 0; }
    public static long e(Object p0, Object p1) { return 0L; }
    public static <R> R g(Object p0, Object p1) { return null; }
    public static String j(Object p0, Object p1) { return null; }
    public static void m(Object p0, Object p1) {}
    public static void n(Object p0, Object p1) {}
    public static boolean o(Object p0, Object p1) { return false; }
}
