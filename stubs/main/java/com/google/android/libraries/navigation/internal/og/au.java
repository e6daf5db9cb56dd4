// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.og;

public class au {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public au(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
    public <R> R a() { return null; }
    public <R> R b() { return null; }
    public <R> R c() { return null; }
}
