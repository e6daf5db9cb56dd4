// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.navstate;

public class NavigationState {
    public Object progressTracker;
    public <R> R getRouteState() { return null; }
}
