// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class LabelFactory {
    public com.google.android.libraries.navigation.internal.feature.MapLabel createLabel(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9) { return null; }
    public com.google.android.libraries.navigation.internal.feature.MarkerLabel createMarkerLabel(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) { return null; }
}
