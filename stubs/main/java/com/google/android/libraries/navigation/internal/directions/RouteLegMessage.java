// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.directions;

public class RouteLegMessage extends com.google.android.libraries.navigation.internal.afw.ap {
    public static final RouteLegMessage DEFAULT_INSTANCE = null;
    public Object geometry;
    public int presenceBits;
    public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public Builder addAllSteps(Object p0) { return this; }
    }
}
