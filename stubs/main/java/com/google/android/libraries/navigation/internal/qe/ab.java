// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class ab {
    public void a(Object p0) {}
    public a c() { return null; }
    public b f() { return null; }
    public static class a { public void a(v p0) {} public void b(v p0) {} public void c(v p0) {} public v c(Object p0, Object p1) { return null; } }
    public static class b { public w a(Object p0) { return null; } public bb a(android.graphics.Bitmap p0) { return null; } }
}
