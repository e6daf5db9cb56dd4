// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mm;

public class c {
    public static boolean a(Object p0, Object p1) { return false; }
    public static void a(Object p0, Object p1, Object p2) { }
    public static void a(Object p0, Object p1, Object p2, Object p3) { }
}
