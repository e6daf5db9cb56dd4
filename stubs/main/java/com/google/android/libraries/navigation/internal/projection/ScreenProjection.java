// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.projection;

public class ScreenProjection {
    public ScreenProjection(Object p0, Object p1) {
    }
}
