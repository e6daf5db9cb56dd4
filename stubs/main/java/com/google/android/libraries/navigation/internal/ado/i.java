// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ado;

public class i extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b;
    public long c;
    public Object d;
    public Object e;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static <R> R o() { return null; }
    }
}
