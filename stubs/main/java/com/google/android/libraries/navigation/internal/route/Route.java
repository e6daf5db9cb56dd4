// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class Route {
    public Object key;
    public Object sectionId;
    public Step[] steps;
    public TrafficData trafficData;
    public com.google.android.libraries.navigation.internal.travel.TravelMode travelMode;
    public Source source;
    public String name;
    public com.google.android.libraries.navigation.internal.geometry.Geometry geometry() { return null; }
    public RouteSegment mainSegment() { return null; }
    public java.util.List<com.google.android.libraries.geo.mapcore.api.model.RouteSection> sections() { return null; }
    public java.util.List<RouteSegment> segments() { return null; }
    public int stepCount(Object p0) { return 0; }
    public int durationSeconds() { return 0; }
    public boolean isHighlighted() { return false; }
    public static enum Source {
        OFFLINE;
    }
}
