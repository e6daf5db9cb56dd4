// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qg;

public class m {
    public static <R> R a(Object p0) { return null; }
    public static <R> R a(Object p0, Object p1) { return null; }
    public static void b(Object p0) {}
    public static void c(Object p0) {}
    public static com.google.android.libraries.navigation.internal.aer.e a(com.google.android.libraries.navigation.internal.ael.bo p0) { return null; }
}
