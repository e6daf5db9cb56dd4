// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.trafficcolors;

public class TrafficColors {
    public static int getColor(Object p0, Object p1, Object p2) { return 0; }
}
