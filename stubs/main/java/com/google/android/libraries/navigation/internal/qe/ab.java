// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class ab {
    public void a(Object p0) {}
    public <R> R c() { return null; }
    public <R> R f() { return null; }
}
