// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bh extends com.google.android.libraries.navigation.internal.afw.ap.c {
    public static bh a_7;
    public int b_5;
    public java.util.List<bg> c;
    public int d;
    public long e;
    public int f;
    public void a(Object p0) {}
    public static class a extends com.google.android.libraries.navigation.internal.afw.ap.b {
        public <R> R a(Object p0) { return null; }
        @Override public a a(com.google.android.libraries.navigation.internal.afw.ap p0) { return this; }
    }
    public static class b {
        public static b CENTER_JUSTIFY;
        public static b LEFT_JUSTIFY;
        public static b RIGHT_JUSTIFY;
        public int d;
        public static <R> R a(Object p0) { return null; }
    }
}
