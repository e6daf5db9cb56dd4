// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afg;

public class a extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b_5;
    public int c;
    public Object d;
    public String e;
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap {
        public static com.google.android.libraries.navigation.internal.afg.a.b a_7;
        public int b_5;
        public int c;
        public int d;
    }
}
