// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class TrafficData {
    public Entry[] entries;
    // one entry of entries, as RouteOverlay reads it
    public static class Entry {
        public com.google.android.libraries.navigation.internal.trafficdata.RouteTraffic traffic;
    }
}
