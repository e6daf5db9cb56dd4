// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class cs extends com.google.android.libraries.navigation.internal.afw.ap {
    public static Object a;
    public int b;
    public cv c;
    public bc d;
    public long f;
    public Object g;
    public Object h;
    public Object i;
    public boolean l;
    public <R> R a(Object p0, Object p1) { return null; }
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public static <R> R o() { return null; }
    }
}
