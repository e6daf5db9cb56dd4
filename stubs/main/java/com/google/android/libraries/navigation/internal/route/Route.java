// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class Route {
    public Object key;
    public Object sectionId;
    public Object steps;
    public Object trafficData;
    public Object travelMode;
    public <R> R geometry() { return null; }
    public <R> R mainSegment() { return null; }
    public <R> R sections() { return null; }
    public <R> R segments() { return null; }
    public int stepCount(Object p0) { return 0; }
    public static enum Source {
        OFFLINE;
    }
}
