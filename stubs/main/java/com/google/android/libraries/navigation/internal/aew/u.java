// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class u {
    public static class i {
        public static class b {
            public static class b_2 extends com.google.android.libraries.navigation.internal.afw.ap {
                public int b_5;
                public Object c;
                public String d;
                public Object e;
                public static enum b_3 {
                    END, START, UNKNOWN;
                    public static <R> R a(Object p0) { return null; }
                }
            }
        }
    }
}
