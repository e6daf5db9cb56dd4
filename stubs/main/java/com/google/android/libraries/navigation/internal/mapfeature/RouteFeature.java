// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mapfeature;

public class RouteFeature {
    public static Builder builder() { return null; }
    public Object id() { return null; }
    public static class Builder {
        public Builder setFeature(com.google.android.libraries.navigation.internal.feature.PolylineFeature feature) { return this; }
        public Builder setContent(Object content) { return this; }
        public Builder setType(FeatureType type) { return this; }
        public Builder setPriority(Object priority) { return this; }
        public RouteFeature build() { return null; }
    }
}
