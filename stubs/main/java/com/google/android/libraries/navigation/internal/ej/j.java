// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ej;

public class j extends com.google.android.libraries.navigation.internal.qd.a {
    public com.google.android.libraries.geo.mapcore.api.model.y e;
    public long g_3;
    public E e() { return null; }
    public com.google.android.libraries.geo.mapcore.api.model.y g() { return null; }
    public float getAccuracy() { return 0; }
    public float getBearing() { return 0; }
    public float getSpeed() { return 0; }
    public float getSpeedAccuracyMetersPerSecond() { return 0; }
    public boolean hasBearing() { return false; }
    public boolean hasSpeed() { return false; }
    public boolean hasSpeedAccuracy() { return false; }
    public boolean k() { return false; }
    public boolean l() { return false; }
    public boolean m() { return false; }
    public static class a {
    }
    public static class E {
        public H h;
        public com.google.android.libraries.geo.mapcore.api.model.y e;
        public c t;
        public boolean k;
        public r y;
        public boolean d() { return false; }
    }
    public static class H { public com.google.android.libraries.navigation.internal.adq.b c(long p0) { return null; } }
}
