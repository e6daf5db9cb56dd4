// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.featurelayer;

public class FeatureRenderer {
    public void setFeatures(Object p0, Object p1) {}
    public void setStyles(Object p0) {}
}
