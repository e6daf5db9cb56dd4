// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.legs;

public class RouteLeg {
    public long distance;
    public int id;
    public com.google.android.libraries.navigation.internal.model.LegPlan plan;
    public com.google.android.libraries.navigation.internal.model.RouteData routeData;
    public com.google.android.libraries.navigation.internal.directions.StepMessage.Builder toStepBuilder() { return null; }
}
