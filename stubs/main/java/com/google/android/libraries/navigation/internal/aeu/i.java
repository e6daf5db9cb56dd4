// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeu;

public class i extends com.google.android.libraries.navigation.internal.afw.ap {
    public static i a_7;
    public int b_5;
    public Object c;
    public int d;
    public int e;
    public int f;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap {
        public static a a_7;
        public int b;
        public int c;
        public int d;
        public static class a_2 extends com.google.android.libraries.navigation.internal.afw.ap.b {
        }
    }
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public void a(Object p0) {}
    }
}
