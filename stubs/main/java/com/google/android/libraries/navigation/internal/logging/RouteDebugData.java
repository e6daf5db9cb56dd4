// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.logging;

public enum RouteDebugData {
    DEFAULT_INSTANCE;
    public static class Builder {
        public void addLeg(Object p0) { }
        public <R> R n() { return null; }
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
