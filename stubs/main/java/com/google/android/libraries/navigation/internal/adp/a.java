// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.adp;

public class a extends com.google.android.libraries.navigation.internal.afw.ap {
    public static a a_7;
    public int b_5;
    public int c;
    public Object d;
    public Object e;
    public java.lang.String f;
    public static class a_2 extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap {
        public static com.google.android.libraries.navigation.internal.adp.a.b a_7;
        public int b_5;
        public int c;
        public int d;
        public static class a_2 extends com.google.android.libraries.navigation.internal.afw.ap.b {
        }
    }
}
