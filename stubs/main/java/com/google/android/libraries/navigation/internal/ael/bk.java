// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bk extends com.google.android.libraries.navigation.internal.afw.ap {
    public static bk a_7;
    public <R> R a(Object p0) { return null; }
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public <R> R b(Object p0) { return null; }
    }
}
