// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aie;

public class cz<T> {
    public <R> R a(Object p0) { return null; }
    public void a(Object p0, Object p1) {}
    public <R> R b() { return null; }
    public <R> R clear() { return null; }
    public <R> R d(Object p0) { return null; }
}
