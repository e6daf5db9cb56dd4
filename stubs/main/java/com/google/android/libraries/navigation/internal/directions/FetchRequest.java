// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directions;

public class FetchRequest extends com.google.android.libraries.navigation.internal.afw.ap {
    public long duration;
    public Object eventInfo;
    public int presenceBits;
    public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public void addAllLegs(Object p0) { }
        public void addAllSteps(Object p0) { }
    }
}
