// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class bj {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public int f;
    public bj(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
}
