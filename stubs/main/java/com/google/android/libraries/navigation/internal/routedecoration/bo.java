// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class bo {
    public <R> R a() { return null; }
    public void a(Object p0) {}
    public <R> R a(Object p0, Object p1) { return null; }
}
