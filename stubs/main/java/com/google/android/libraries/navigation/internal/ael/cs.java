// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class cs extends com.google.android.libraries.navigation.internal.afw.ap {
    public static cs a;
    public int b;
    public cv c;
    public bc d;
    public long f;
    public com.google.android.libraries.navigation.internal.aeu.g g;
    public com.google.android.libraries.navigation.internal.aeu.g h;
    public com.google.android.libraries.navigation.internal.aeu.g i;
    public boolean l;
    public <R> R a(Object p0, Object p1) { return null; }
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static <R> R o() { return null; }
    }
}
