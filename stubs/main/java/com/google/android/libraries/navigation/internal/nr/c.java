// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.nr;

public class c {
    public static int a(Object p0, Object p1) { return 0; }
    public static void a(Object p0, Object p1, Object p2) {}
    public static void a(Object p0, Object p1, Object p2, Object p3) {}
    public static void a(Object p0, Object p1, Object p2, Object p3, Object p4) {}
    public static void b(Object p0, Object p1) {}
    public static void d(Object p0, Object p1, Object p2, Object p3) {}
}
