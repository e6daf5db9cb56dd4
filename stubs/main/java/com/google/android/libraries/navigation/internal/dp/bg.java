// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class bg {
    public bg(Object p0, Object p1) {
    }
    public static String a(Object p0, Object p1, Object p2) { return null; }
    public <R> R a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) { return null; }
}
