// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.geometry;

public class Geometry {
    public com.google.android.libraries.geo.mapcore.api.model.Polyline polyline() { return null; }
}
