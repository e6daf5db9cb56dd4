// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class a extends com.google.android.libraries.navigation.internal.afw.ap {
    public static a a_7;
    public int b;
    public Object c;
    public Object d;
    public static class a_2 {
        public static Object BOTTOM_LEFT;
        public static Object BOTTOM_RIGHT;
        public static Object TOP;
        public static Object TOP_LEFT;
        public static Object TOP_RIGHT;
        public Object j;
    }
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
}
