// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.waypoints;

public class WaypointChecks {
    public static boolean anyMatch(Object p0) { return false; }
}
