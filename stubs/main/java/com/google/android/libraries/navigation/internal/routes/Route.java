// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routes;

public class Route {
    public Object directions;
    public java.util.List<Waypoint> waypoints;
    public int[] getEtaSeconds(Object p0, Object p1) { return null; }
    public int[] getTravelSeconds(Object p0) { return null; }
    public java.util.List<Waypoint> getWaypoints() { return null; }
}
