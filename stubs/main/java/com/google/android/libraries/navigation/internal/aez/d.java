// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aez;

public class d extends com.google.android.libraries.navigation.internal.afw.ap {
    public static Object a;
    public static class b {
        public int c;
    }
}
