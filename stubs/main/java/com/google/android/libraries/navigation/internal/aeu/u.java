// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeu;

public class u extends com.google.android.libraries.navigation.internal.afw.ap {
    public static u a_7;
    public int e;
    public static enum a {
        AREA, POINT;
        public static <R> R a(Object p0) { return null; }
    }
}
