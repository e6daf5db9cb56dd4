// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aer;

public class e extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b;
    public com.google.android.libraries.navigation.internal.aeu.af c;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static <R> R o() { return null; }
    }
}
