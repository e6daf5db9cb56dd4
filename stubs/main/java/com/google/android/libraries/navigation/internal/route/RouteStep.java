// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class RouteStep {
    public Object maneuver;
    public com.google.android.libraries.navigation.internal.stepproto.StepDetails.RoundaboutDirection roundaboutDirection;
    public Object turnSeverity;
    public Object turnSide;
}
