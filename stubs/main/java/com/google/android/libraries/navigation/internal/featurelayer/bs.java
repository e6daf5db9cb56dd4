// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.featurelayer;

public class bs {
    public static com.google.android.gms.maps.model.Feature a(Object p0) { return null; }
}
