// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class TimeRange {
    public Object value;
    public float x;
    public float y;
    public TimeRange() {
    }
    public static double scale(Object p0) { return 0d; }
    public void setPosition(Object p0, Object p1) {}
    public void setTo(Object p0) {}
    public static <R> R toDegrees(Object p0) { return null; }
}
