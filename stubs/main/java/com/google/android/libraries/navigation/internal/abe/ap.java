// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

public class ap {
    public static <R> R a() { return null; }
    public static <R> R a(Object p0) { return null; }
    public static void a(Object p0, Object p1, Object p2) {}
    public static <R> R a(Object p0, Object p1, Object p2, Object p3) { return null; }
    public static <R> R b(Object p0, Object p1, Object p2) { return null; }
    public static <R> R b(Object p0, Object p1, Object p2, Object p3) { return null; }
    public static <R> R b(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) { return null; }
}
