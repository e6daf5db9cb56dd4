// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class bj {
    public bj(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
    public <R> R a() { return null; }
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public <R> R d() { return null; }
}
