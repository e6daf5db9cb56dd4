// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.hx;

public class y {
    public int a() { return 0; }
    public <R> R a(Object p0) { return null; }
    public long b() { return 0; }
    public long c() { return 0; }
    public <R> R d() { return null; }
}
