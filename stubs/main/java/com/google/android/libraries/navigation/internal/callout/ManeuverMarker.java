// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class ManeuverMarker {
    public Object content;
    public ManeuverMarker(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
    public static boolean canShow(Object p0) { return false; }
    public <R> R createGeometry(Object p0, Object p1) { return null; }
    public static boolean supports(Object p0) { return false; }
}
