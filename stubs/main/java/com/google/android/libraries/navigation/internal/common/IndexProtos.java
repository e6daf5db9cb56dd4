// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.common;

public class IndexProtos {
    public static class LegIndexSet extends com.google.android.libraries.navigation.internal.afw.ap {
        public static final LegIndexSet DEFAULT_INSTANCE = null;
        public int presenceBits;
        public int typeKey;
        public Builder a(LegIndexSet prototype) { return null; }
        public static class Builder extends com.google.android.libraries.navigation.internal.afw.ap.b {
            public void addIndex(Object p0) { }
        }
    }
}
