// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class al {
    public static void a(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {}
}
