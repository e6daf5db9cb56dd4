// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.progress;

public class RouteProgress {
    public com.google.android.libraries.navigation.internal.routes.Route route;
    public <R> R getPosition() { return null; }
    public <R> R getTraffic(Object p0) { return null; }
}
