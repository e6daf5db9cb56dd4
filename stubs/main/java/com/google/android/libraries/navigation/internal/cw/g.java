// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cw;

public class g {
    public static <R> R a(Object p0) { return null; }
    public static String a(Object p0, Object p1) { return null; }
    public static <R> R b(Object p0) { return null; }
}
