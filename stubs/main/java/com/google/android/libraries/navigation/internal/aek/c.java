// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aek;

public class c {
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap {
        public static a a_7;
        public int b;
        public String c_3;
        public int d;
        public int e;
        public int f;
        public static class a_2 extends com.google.android.libraries.navigation.internal.afw.ap.b {
        }
    }
}
