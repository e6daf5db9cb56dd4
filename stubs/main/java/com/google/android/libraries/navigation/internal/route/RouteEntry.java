// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class RouteEntry {
    public <R> R isSelected() { return null; }
    public <R> R isShown() { return null; }
    public <R> R polyline() { return null; }
    public <R> R route() { return null; }
    public <R> R segmentIds() { return null; }
}
