// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class ap extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public boolean H;
    public long N;
    public Object c_3;
    public Object d_3;
    public Object f_3;
    public bb[] h;
    public Object i_2;
    public Object k_2;
    public Object n_2;
    public Object o;
    public Object p;
    public Object w_2;
    public Object y_2;
    public <R> R B() { return null; }
    public <R> R C() { return null; }
    public <R> R J() { return null; }
    public bb[] K() { return null; }
    public <R> R L() { return null; }
    public ap l() { return null; }
    public <R> R b() { return null; }
    public <R> R a() { return null; }
    public <R> R a(Object p0) { return null; }
    public <R> R a(Object p0, Object p1) { return null; }
    public <R> R a(Object p0, Object p1, Object p2) { return null; }
    public <R> R a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) { return null; }
    public int b(Object p0) { return 0; }
    public void b(Object p0, Object p1) {}
    public <R> R c() { return null; }
    public bo c(int p0) { return null; }
    public com.google.android.libraries.navigation.internal.re.c c(com.google.android.libraries.geo.mapcore.api.model.am p0) { return null; }
    public Object g() { return null; }
    public <R> R d() { return null; }
    public <R> R e() { return null; }
    public <R> R f(Object p0) { return null; }
    public <R> R h() { return null; }
    public <R> R j() { return null; }
    public <R> R q() { return null; }
    public <R> R w() { return null; }
    public <R> R y() { return null; }
    public boolean g_3;
    public Object D;
}
