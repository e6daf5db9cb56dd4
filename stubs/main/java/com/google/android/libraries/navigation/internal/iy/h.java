// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.iy;

public class h {
    public <R> R B() { return null; }
    public <R> R C() { return null; }
    public <R> R D() { return null; }
    public <R> R E() { return null; }
    public <R> R F() { return null; }
    public <R> R H() { return null; }
    public <R> R I() { return null; }
    public <R> R J() { return null; }
    public <R> R K() { return null; }
    public <R> R L() { return null; }
    public <R> R N() { return null; }
    public <R> R O() { return null; }
    public <R> R Q() { return null; }
    public y a() { return null; }
    public <R> R d() { return null; }
    public <R> R f() { return null; }
    public <R> R g() { return null; }
    public <R> R g_() { return null; }
    public <R> R h() { return null; }
    public <R> R k() { return null; }
    public <R> R m() { return null; }
    public <R> R o() { return null; }
    public <R> R p() { return null; }
    public Params r() { return null; }
    public <R> R u() { return null; }
    public <R> R v() { return null; }
    public Params w() { return null; }
    public Params x() { return null; }
    public com.google.android.libraries.navigation.internal.ahd.dg G() { return null; }
    // what r() and x() hand out; only the fields am and DirectionsOverlayManager read
    public static class Params {
        public boolean e;
        public boolean f;
        public Object m;
    }
}
