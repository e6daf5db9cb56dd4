// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.acj;

public class r {
    public static <T> T a(T p0, Object p1) { return p0; }
    public static void b(Object p0) {}
}
