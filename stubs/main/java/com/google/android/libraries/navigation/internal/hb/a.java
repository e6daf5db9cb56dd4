// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.hb;

public class a {
    public static class a_2 extends com.google.android.libraries.navigation.internal.afw.ap {
        public static a_2 a_7;
        public int b;
        public int c;
        public static class a_3 extends com.google.android.libraries.navigation.internal.afw.ap.b {
            public void a(Object p0) { }
        }
    }
}
