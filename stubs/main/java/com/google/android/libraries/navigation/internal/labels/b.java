// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class b {
    public java.util.Map<Object, Object> a;
    public b() {
    }
    public <R> R a() { return null; }
    public <R> R a(Object p0, Object p1) { return null; }
    public void a(Object p0, Object p1, Object p2) {}
}
