// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class RouteComponent {
    public void attach(Object p0) {}
    public <R> R detach() { return null; }
    public void onAttached(Object p0) {}
    public void onDetached(Object p0) {}
    public <R> R refresh() { return null; }
    public void setAlternatesOnly(Object p0) {}
}
