// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ej;

public class h {
    public static <R> R a(Object p0, Object p1, Object p2) { return null; }
}
