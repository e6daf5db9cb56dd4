// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mapfeature;

public class RouteFeature {
    public static <R> R builder() { return null; }
    public <R> R id() { return null; }
}
