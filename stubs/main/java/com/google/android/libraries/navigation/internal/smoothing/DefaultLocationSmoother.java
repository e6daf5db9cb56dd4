// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.smoothing;

public class DefaultLocationSmoother extends LocationSmoother {
    public DefaultLocationSmoother(Object p0, Object p1) {
    }
}
