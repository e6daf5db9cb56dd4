// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bk extends com.google.android.libraries.navigation.internal.afw.ap.c implements bo {
    public static bk a_7;
    public int b_5;
    public bh c_3;
    public bh d_3;
    public Object e;
    public int h;
    public int i;
    public int j;
    public int l;
    public long m;
    public int n;
    public int u;
    public Object q;
    public void a(Object p0) {}
    public <R> R a(Object p0, Object p1) { return null; }
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public <R> R b(Object p0) { return null; }
        public <R> R b(Object p0, Object p1) { return null; }
        public void c(Object p0) {}
    }
}
