// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.logging;

public class RouteDebugData extends com.google.android.libraries.navigation.internal.afw.ap {
    /**
     * Null in this stub, whereas a generated protobuf-lite DEFAULT_INSTANCE is the non-null
     * default message.
     */
    public static final RouteDebugData DEFAULT_INSTANCE = null;
    public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public void addLeg(Object p0) { }
        public void setLegIndexSet(Object p0) { }
    }
    public static class LegDebugData extends com.google.android.libraries.navigation.internal.afw.ap {
        public static final LegDebugData DEFAULT_INSTANCE = null;
        public Object dimensions;
        public long distance;
        public int flagNumber;
        public java.lang.String name;
        public int presenceBits;
        public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
            public void setLabelInfo(Object p0) { }
        }
    }
}
