// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class ep {
    public boolean L() { return false; }
    public boolean an() { return false; }
    public int X() { return 0; }
    public com.google.android.libraries.navigation.internal.aen.u aa() { return null; }
    public boolean ah() { return false; }
    public <R> R b(Object p0) { return null; }
    public <R> R a(Object p0, Object p1, Object p2) { return null; }
    public int c() { return 0; }
    public long e() { return 0; }
    public cv g() { return null; }
    public com.google.android.libraries.navigation.internal.rw.x.a i() { return null; }
    public com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.aer.e> l() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bk t() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bs u() { return null; }
}
