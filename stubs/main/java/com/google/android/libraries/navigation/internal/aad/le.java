// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class le<T, U> {
    public void a(Object p0, Object p1) {}
    public boolean d(Object p0) { return false; }
    public java.util.List<U> e(Object p0) { return null; }
}
