// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class cv extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b;
    public long c;
    public m d;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static int b;
        public static Object c;
        public static <R> R o() { return null; }
    }
    public static cv a;
}
