// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeu;

public class af {
    public static Object d_3;
    public static enum a {
        BOOSTED, GENERIC_INTERACTIVE;
    }
    public static class b {
        public <R> R a(Object p0) { return null; }
        public <R> R n() { return null; }
    }
    public static enum g {
        PERSONAL_BOOSTED;
    }
}
