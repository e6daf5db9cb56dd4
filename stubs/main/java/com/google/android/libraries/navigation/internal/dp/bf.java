// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class bf {
    public static java.util.List<com.google.android.libraries.navigation.internal.ael.a.a_2> a_6;
    public com.google.android.libraries.navigation.internal.aab.cd<Integer> b;
    public bf(Object p0, Object p1) {
    }
    public <R> R a() { return null; }
    public <R> R a(Object p0) { return null; }
    public <R> R a(Object p0, Object p1) { return null; }
    public <R> R a(Object p0, Object p1, Object p2) { return null; }
    public <R> R b(Object p0, Object p1) { return null; }
    public <R> R b(Object p0, Object p1, Object p2) { return null; }
}
