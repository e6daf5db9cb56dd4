// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.legs;

public class RouteLeg {
    public long distance;
    public Object id;
    public Object plan;
    public com.google.android.libraries.navigation.internal.model.RouteData routeData;
    public <R> R toStepBuilder() { return null; }
}
