// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class ao {
    public void a(Object p0) {}
    public n a(Object p0, Object p1) { return null; }
    public void b(Object p0) {}
    public <R> R b(Object p0, Object p1) { return null; }
    public void c(Object p0) {}
}
