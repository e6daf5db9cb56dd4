// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.te;

public class k {
    public void a(Object p0) {}
    public void a(Object p0, Object p1) {}
    public <R> R b() { return null; }
    public static interface a {
        void a(com.google.android.libraries.navigation.internal.te.k.b p0, com.google.android.libraries.navigation.internal.te.k.b p1);
    }
    public static enum b {
        GUIDING, OFF;
    }
    public static interface c {
        void a(k.d p0);
        void onRerouteNeeded();
    }
    public static class d {
        public <R> R a() { return null; }
        public <R> R c() { return null; }
    }
}
