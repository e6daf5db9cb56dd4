// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class RoutePlugin {
    public void onAttached(Object p0) {}
    public void onDetached(Object p0) {}
    public void onTrafficStateChanged(Object p0) {}
    public void setVisible(Object p0) {}
}
