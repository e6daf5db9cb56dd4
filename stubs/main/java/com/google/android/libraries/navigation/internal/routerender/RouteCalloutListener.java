// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class RouteCalloutListener extends com.google.android.libraries.navigation.internal.callout.CalloutListener {
    public RouteCalloutListener(Object p0, Object p1) {
    }
}
