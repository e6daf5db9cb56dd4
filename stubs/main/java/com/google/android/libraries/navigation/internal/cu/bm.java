// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class bm {
    public static <R> R a(Object p0) { return null; }
    public static boolean a(Object p0, Object p1) { return false; }
    public static boolean d(Object p0) { return false; }
}
