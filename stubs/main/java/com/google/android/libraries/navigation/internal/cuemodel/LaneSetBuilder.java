// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public class LaneSetBuilder {
    public void addLane(LaneCue p0) { }
    public LaneSet build() { return new LaneSet(); }
}
