// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.engine;

public class MapEngine {
    public <R> R camera() { return null; }
    public Features features() { return null; }
    public <R> R iconCache() { return null; }
    public com.google.android.libraries.navigation.internal.labels.LabelFactory labelFactory() { return null; }
    public Labels labels() { return null; }
    public Polylines polylines() { return null; }
    // what features(), polylines() and labels() hand out, as RouteOverlay uses them
    public interface Features {
        void add(com.google.android.libraries.navigation.internal.mapfeature.RouteFeature feature);
        void remove(Object id);
    }
    public interface Polylines {
        com.google.android.libraries.navigation.internal.feature.PolylineFeature create(com.google.android.libraries.navigation.internal.geometry.Geometry geometry, com.google.android.libraries.navigation.internal.geometry.Encoding encoding);
        void remove(Object id);
    }
    public interface Labels {
        void add(com.google.android.libraries.navigation.internal.feature.MapLabel label);
        void remove(com.google.android.libraries.navigation.internal.feature.MapLabel label);
        void destroy(com.google.android.libraries.navigation.internal.feature.MapLabel label);
    }
}
