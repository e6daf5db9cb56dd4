// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class RouteStep {
    public com.google.android.libraries.navigation.internal.maneuverproto.ManeuverKind maneuver;
    public com.google.android.libraries.navigation.internal.stepproto.StepDetails.RoundaboutDirection roundaboutDirection;
    public com.google.android.libraries.navigation.internal.stepproto.TurnDetails.Severity turnSeverity;
    public com.google.android.libraries.navigation.internal.stepproto.TurnDetails.Side turnSide;
}
