// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeu;

public class af extends com.google.android.libraries.navigation.internal.afw.ap {
    public static af d_3;
    public static enum a {
        BOOSTED, GENERIC_INTERACTIVE;
    }
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public <R> R a(Object p0) { return null; }
        public b a(a role) { return this; }
        public b a(g boost) { return this; }
    }
    public static enum g {
        PERSONAL_BOOSTED;
    }
}
