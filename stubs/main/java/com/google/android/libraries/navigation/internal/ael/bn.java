// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bn extends com.google.android.libraries.navigation.internal.afw.ap {
    public static bn a_7;
    public int b;
    public int c_3;
    public int i;
    public <R> R a(Object p0, Object p1) { return null; }
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public b a(Object p0) { return this; }
    }
    public static enum c {
    }
}
