// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class at extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b;
    public String c;
    public int f;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static <R> R o() { return null; }
    }
}
