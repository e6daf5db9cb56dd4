// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cueconversion;

public interface LaneGuidanceConverter {
    com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.cuemodel.LaneGuide> toLaneGuide(com.google.android.libraries.navigation.internal.laneproto.LaneGuidanceProto.LaneGuidance p0);
    com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.cuemodel.LaneGuide> toLaneGuide(java.util.List<com.google.android.libraries.navigation.internal.route.PathGuidance> p0);
}
