// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aez;

public class d extends com.google.android.libraries.navigation.internal.afw.ap {
    public static com.google.android.libraries.navigation.internal.aez.d a;
    public int b_5;
    public String c;
    public String d_3;
    public String e;
    public int f;
    public java.util.List<b> g;
    public static class b {
        public int c;
        public Object d_3;
        public String e;
    }
}
