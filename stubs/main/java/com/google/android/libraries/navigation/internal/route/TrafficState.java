// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class TrafficState {
    public Double distanceMeters(Object p0) { return null; }
    public Double durationSeconds(Object p0) { return null; }
}
