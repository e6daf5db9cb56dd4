// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class PolylineInput {
    public <R> R getPolygonCasingWidth() { return null; }
    public <R> R getPolygonFillWidth() { return null; }
    public <R> R getTrafficSegments() { return null; }
}
