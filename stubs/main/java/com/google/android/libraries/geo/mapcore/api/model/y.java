// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class y {
    public Object a;
    public y() {
    }
    public y(Object p0, Object p1) {
    }
    public static double a(Object p0) { return 0d; }
}
