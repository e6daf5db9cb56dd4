// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public class LaneSet {
    public static LaneSetBuilder builder() { return new LaneSetBuilder(); }
}
