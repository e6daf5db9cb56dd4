// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.projection;

public class TrackingProjector {
    public TrackingProjector(Object p0) {
    }
    public int project(Object p0, Object p1) { return 0; }
    public void setScheduler(Object p0) {}
}
