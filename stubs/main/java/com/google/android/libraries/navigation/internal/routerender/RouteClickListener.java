// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class RouteClickListener {
    public RouteClickListener(Object p0, Object p1) {
    }
}
