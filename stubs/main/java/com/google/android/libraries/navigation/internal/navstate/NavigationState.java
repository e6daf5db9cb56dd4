// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.navstate;

public class NavigationState {
    public ProgressTracker progressTracker;
    public static class ProgressTracker {
        public com.google.android.libraries.navigation.internal.progress.RouteProgress current() { return null; }
    }
    public RouteState getRouteState() { return null; }
    public static class RouteState {
        public com.google.android.libraries.navigation.internal.routes.Route getRoute() { return null; }
    }
}
