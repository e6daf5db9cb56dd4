// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ue;

public class b {
    public void a(Object p0) {}
    public <R> R a(Object p0, Object p1) { return null; }
    public void b(Object p0) {}
}
