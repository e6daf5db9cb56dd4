// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.m;

public abstract class a {
    public a(Object p0, Object p1) {
    }
    protected a() {
    }
    public <R> R c(Object p0, Object p1) { return null; }
    public <R> R i_() { return null; }
}
