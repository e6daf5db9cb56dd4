// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public class LaneGuideBuilder {
    public void addLaneSet(LaneSet p0) { }
    public LaneGuide build() { return null; }
}
