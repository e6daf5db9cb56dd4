// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public class g {
    public a a() { return null; }
    public static <R> R a(Object p0, Object p1, Object p2) { return null; }
    public <R> R b() { return null; }
    public boolean c() { return false; }
    // the decoration's style and title, as bj reads them
    public static class a {
        public long a() { return 0L; }
        public long b() { return 0L; }
        public b c() { return null; }
        public com.google.android.libraries.geo.mapcore.api.model.y d() { return null; }
        public String e() { return null; }
    }
    // the title's two scales
    public static class b {
        public long b_4;
        public long c;
    }
}
