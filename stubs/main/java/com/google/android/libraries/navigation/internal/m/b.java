// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.m;

public class b {
    public static void a(Object p0) {}
    public static <R> R a(Object p0, Object p1) { return null; }
}
