// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class bv {
    public <R> R a() { return null; }
    public void a(Object p0) {}
    public void d(Object p0) {}
}
