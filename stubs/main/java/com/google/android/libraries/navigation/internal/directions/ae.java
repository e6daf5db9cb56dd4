// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directions;

public class ae extends af {
    public ae(Object p0, Object p1, Object p2) {
    }
}
