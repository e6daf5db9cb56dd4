// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class RouteEntry {
    public boolean isSelected() { return false; }
    public boolean isShown() { return false; }
    public com.google.android.libraries.geo.mapcore.api.model.Polyline polyline() { return null; }
    public Route route() { return null; }
    public java.util.List<Integer> segmentIds() { return null; }
}
