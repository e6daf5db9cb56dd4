// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routes;

public class Route {
    public Directions directions;
    public static class Directions {
        public Summary summary;
        public WaypointDetail[] waypointDetails;
    }
    public static class Summary {
        public java.util.List<com.google.android.libraries.navigation.internal.directionsproto.Leg> legs;
    }
    public static class WaypointDetail {
        public Object info;
    }
    public java.util.List<Waypoint> waypoints;
    public int[] getEtaSeconds(Object p0, Object p1) { return null; }
    public int[] getTravelSeconds(Object p0) { return null; }
    public com.google.android.libraries.navigation.internal.aad.dy<Waypoint> getWaypoints() { return null; }
}
