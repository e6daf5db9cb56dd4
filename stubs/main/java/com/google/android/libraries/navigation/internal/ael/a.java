// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class a extends com.google.android.libraries.navigation.internal.afw.ap {
    public static a a_7;
    public int b;
    public Object c;
    public Object d;
    public static class a_2 {
        public static a_2 BOTTOM_LEFT;
        public static a_2 BOTTOM_RIGHT;
        public static a_2 TOP;
        public static a_2 TOP_LEFT;
        public static a_2 TOP_RIGHT;
        public Object j;
    }
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
}
