// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aaw;

public class d {
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap {
        public static a a_7;
        public Object a(a p0) { return null; }
        public static class c {
            public <R> R n() { return null; }
        }
    }
}
