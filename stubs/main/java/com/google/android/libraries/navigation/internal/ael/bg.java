// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bg extends com.google.android.libraries.navigation.internal.afw.ap.c {
    public int b;
    public String c;
    public int d;
    public long e;
    public int f;
    public int g;
    public boolean h;
    public void a(Object p0) {}
    public a b() { return null; }
    public <R> R a(Object p0, Object p1) { return null; }
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public <R> R a(Object p0) { return null; }
        public static <R> R o() { return null; }
    }
}
