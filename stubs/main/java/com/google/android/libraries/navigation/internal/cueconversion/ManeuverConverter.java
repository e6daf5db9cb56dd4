// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cueconversion;

public interface ManeuverConverter {
    com.google.android.libraries.navigation.internal.cuemodel.ManeuverCue toManeuverCue(com.google.android.libraries.navigation.internal.route.RouteStep p0);
}
