// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class ax extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b;
    public long g;
    public long h;
    public String j;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static <R> R o() { return null; }
    }
}
