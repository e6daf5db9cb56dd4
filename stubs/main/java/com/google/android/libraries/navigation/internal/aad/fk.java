// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class fk {
    public static <R> R a(Object p0) { return null; }
    public static <R> R a(Object p0, com.google.android.libraries.navigation.internal.aab.ae p1) { return null; }
    public static boolean d(Object p0) { return false; }
}
