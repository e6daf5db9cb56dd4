// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afn;

public class b extends com.google.android.libraries.navigation.internal.afw.ap {
    public int b_5;
    public Object c;
    public Object d;
    public Object e;
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static <R> R o() { return null; }
    }
}
