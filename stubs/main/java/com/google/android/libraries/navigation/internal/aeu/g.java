// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aeu;

public class g extends com.google.android.libraries.navigation.internal.afw.ap {
    public static com.google.android.libraries.navigation.internal.aeu.g a_7;
    public int b;
    public int c;
    public i d;
    public Object e;
    public static class a {
        public Object d;
    }
    public static class b extends com.google.android.libraries.navigation.internal.afw.ap.b {
    }
}
