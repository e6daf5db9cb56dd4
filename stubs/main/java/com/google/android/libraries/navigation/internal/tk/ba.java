// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class ba {
    public bb a() { return null; }
    public ba a(Object p0) { return this; }
    public ba b(Object p0) { return this; }
    public void c(Object p0) {}
    public void d(Object p0) {}
    public void e(Object p0) {}
}
