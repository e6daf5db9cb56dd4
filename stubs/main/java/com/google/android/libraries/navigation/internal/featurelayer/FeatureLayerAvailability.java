// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.featurelayer;

public class FeatureLayerAvailability {
    public void checkAvailable(Object p0, Object p1) {}
    public boolean isAvailable(Object p0) { return false; }
}
