// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.model;

public class LegPlan {
    public boolean appliesTo(Object p0) { return false; }
    public LegPlan getParent() { return null; }
    public int getId() { return 0; }
    public com.google.android.libraries.navigation.internal.directions.GeometryMessage getGeometry() { return null; }
    public boolean isExcluded() { return false; }
}
