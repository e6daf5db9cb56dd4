// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahd;

public class hh {
    public boolean A;
    public static enum e {
        DEFAULT;
        public static <R> R a(Object p0) { return null; }
    }
    public static class f {
        public static Object a;
    }
}
