// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class k {
    public k(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
    }
    public <R> R a() { return null; }
    public static int a(Object p0, Object p1, Object p2) { return 0; }
    public com.google.android.libraries.navigation.internal.afw.ap a(boolean highlighted, String text, com.google.android.libraries.navigation.internal.aew.ax alert) { return null; }
    public com.google.android.libraries.navigation.internal.ael.bk a(Object p0, Object p1, Object p2, Object p3) { return null; }
    public <R> R a(Object p0, Object p1, Object p2, Object p3, Object p4) { return null; }
    public <R> R a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) { return null; }
    public <R> R b() { return null; }
}
