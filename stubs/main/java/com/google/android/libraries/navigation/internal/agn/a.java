// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.agn;

public class a extends com.google.android.libraries.navigation.internal.afw.ap {
    public java.util.List<b> b_5;
    public static class b {
        public String c;
        public String d;
    }
}
