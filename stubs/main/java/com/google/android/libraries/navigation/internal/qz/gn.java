// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qz;

public class gn {
    public com.google.android.libraries.navigation.internal.aig.a<Object> c;
    public <R> R a(Object p0) { return null; }
    public <R> R a(Object p0, Object p1) { return null; }
    public static long a(Object p0, Object p1, Object p2) { return 0L; }
    public <R> R b() { return null; }
    public <R> R b(Object p0) { return null; }
    public <R> R c() { return null; }
}
