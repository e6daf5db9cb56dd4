// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ej;

public class j {
    public Object e;
    public Object g_3;
    public E e() { return null; }
    public <R> R g() { return null; }
    public <R> R getAccuracy() { return null; }
    public <R> R getBearing() { return null; }
    public <R> R getSpeed() { return null; }
    public <R> R getSpeedAccuracyMetersPerSecond() { return null; }
    public <R> R hasBearing() { return null; }
    public <R> R hasSpeed() { return null; }
    public <R> R hasSpeedAccuracy() { return null; }
    public <R> R k() { return null; }
    public boolean l() { return false; }
    public <R> R m() { return null; }
    public static class a {
    }
    public static class E { public H h; }
    public static class H { public com.google.android.libraries.navigation.internal.adq.b c(long p0) { return null; } }
}
