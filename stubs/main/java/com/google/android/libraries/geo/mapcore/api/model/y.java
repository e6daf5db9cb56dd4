// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class y {
    public double a;
    public double b;
    public y() {
    }
    public y(Object p0, Object p1) {
    }
    public static double a(double p0) { return 0d; }
    public static y a(com.google.android.libraries.navigation.internal.ahe.f.d p0) { return null; }
    public float a(y p0) { return 0f; }
    public static <R> R a(Object p0, Object p1) { return null; }
    public static void a(Object p0, Object p1, Object p2, Object p3) {}
    public static <R> R b(Object p0, Object p1) { return null; }
    public float c(Object p0) { return 0f; }
    public <R> R g() { return null; }
    public void g(Object p0) {}
    public <R> R h() { return null; }
}
