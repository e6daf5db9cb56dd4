// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mapfeature;

public enum FeatureType {
    NAVIGATION_MANEUVER, ROUTE_DURATION;
}
