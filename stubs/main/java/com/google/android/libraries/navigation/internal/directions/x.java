// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directions;

public class x extends com.google.android.libraries.navigation.internal.wm.k<Boolean> {
    public x(Object p0) {
    }
}
