// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ct;

public class b {
    public java.util.List g_3;
    public void a(Object p0) {}
    public void a(Object p0, Object p1, Object p2) {}
    public <R> R b() { return null; }
    public <R> R c() { return null; }
}
