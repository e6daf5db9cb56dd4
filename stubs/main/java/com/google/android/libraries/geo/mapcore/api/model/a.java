// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class a {
    public a(Object p0) {
    }
    public double a(Object p0) { return 0d; }
    public void a(Object p0, Object p1, Object p2) {}
    public double b(double p0) { return 0; }
    public void b(Object p0, Object p1, Object p2) {}
    public void c(Object p0, Object p1, Object p2, Object p3) {}
}
