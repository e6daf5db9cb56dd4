// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class j {
    public Object d_3;
    public <R> R a(Object p0) { return null; }
    public <R> R a(Object p0, Object p1) { return null; }
    public <R> R a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) { return null; }
    public <R> R b() { return null; }
    public <R> R b(Object p0) { return null; }
}
