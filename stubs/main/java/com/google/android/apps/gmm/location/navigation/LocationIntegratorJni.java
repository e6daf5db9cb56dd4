// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class LocationIntegratorJni {
    public static class Integrator {
        public Integrator(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14) { }
        public void addSensorBatch(Object p0, Object p1) { }
        public byte[] fetchObservations(Object p0) { return null; }
        public byte[] getLaneDecorations(Object p0, Object p1) { return null; }
        public byte[] integrate(Object p0, Object p1) { return null; }
        public boolean isInitialized() { return false; }
        public void onWokeFromSleep(Object p0, Object p1) { }
        public void pause() { }
        public void release() { }
        public void reset() { }
        public void setEnabled(Object p0) { }
        public void setOfflineRouting(Object p0) { }
        public void setRouteStatus(Object p0) { }
        public void setState(Object p0, Object p1) { }
    }
}
