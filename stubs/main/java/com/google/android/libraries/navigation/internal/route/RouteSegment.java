// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class RouteSegment {
    public boolean hasTrafficData() { return false; }
}
