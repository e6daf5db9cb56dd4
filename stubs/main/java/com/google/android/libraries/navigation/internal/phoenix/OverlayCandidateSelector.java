// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.phoenix;

public class OverlayCandidateSelector {
    public static Object levelThresholds;
    public OverlayCandidateSelector(Object p0) {
    }
    public <R> R clearClickedFeatures() { return null; }
    public <R> R getClickedFeatures() { return null; }
    public void setFeatureClicksEnabled(Object p0) {}
    public void setPoiClicksEnabled(Object p0) {}
}
