// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tj;

public class y extends com.google.android.libraries.navigation.internal.th.j {
    public y(Object p0, Object p1) {
    }
}
