// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.feature;

public class FeatureRegistry {
    public void register(Object p0) {}
    public void unregister(Object p0) {}
}
