// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.featurelayer;

public class ez {
    public a b;
    public com.google.android.gms.maps.model.LatLng g() { return null; }
    public static class a { public c b; public void f(Object p0) {} public void g(Object p0) {} public void h(Object p0) {} public boolean l(Object p0) { return false; } }
    public static class c { public android.graphics.Bitmap a(Object p0, Object p1, Object p2) { return null; } }
}
