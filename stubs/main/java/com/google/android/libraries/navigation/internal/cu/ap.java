// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class ap extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public boolean H;
    public int b_4;
    public long N;
    public bn c_3;
    public java.util.List<com.google.android.libraries.navigation.internal.aew.u.i.b.b_2> d_3;
    public com.google.android.libraries.navigation.internal.aff.w f_3;
    public bb[] h;
    public com.google.android.libraries.geo.mapcore.api.model.ad i_2;
    public java.util.List<bo> k_2;
    public com.google.android.libraries.navigation.internal.aew.cb n_2;
    public a o;
    public com.google.android.libraries.navigation.internal.aew.ag p;
    public double[] w_2;
    public Object y_2;
    public boolean B() { return false; }
    public boolean C() { return false; }
    public boolean J() { return false; }
    public bb[] K() { return null; }
    public bb[] L() { return null; }
    public ap l() { return null; }
    public <R> R b() { return null; }
    public <R> R a() { return null; }
    public <R> R a(Object p0) { return null; }
    public <R> R a(Object p0, Object p1) { return null; }
    public bb[] a(int p0, int p1) { return null; }
    public <R> R a(Object p0, Object p1, Object p2) { return null; }
    public <R> R a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) { return null; }
    public int b(Object p0) { return 0; }
    public void b(Object p0, Object p1) {}
    public <R> R c() { return null; }
    public bo c(int p0) { return null; }
    public com.google.android.libraries.navigation.internal.re.c c(com.google.android.libraries.geo.mapcore.api.model.am p0) { return null; }
    public Object g() { return null; }
    public int d() { return 0; }
    public int e() { return 0; }
    public <R> R f(Object p0) { return null; }
    public <R> R h() { return null; }
    public Extras j() { return null; }
    public void h(double p0) {}
    public com.google.android.libraries.navigation.internal.aab.ap<?> o() { return null; }
    // what j() hands out; only what am reads
    public static class Extras {
        public com.google.android.libraries.navigation.internal.afw.ap o() { return null; }
    }
    public <R> R q() { return null; }
    public <R> R w() { return null; }
    public java.util.List<com.google.android.libraries.geo.mapcore.api.model.ar> y() { return null; }
    public boolean g_3;
    public Object D;
}
