// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callout;

public class CalloutInfo {
    public com.google.android.libraries.navigation.internal.route.Route route;
    public static void colorForIndex(Object p0, Object p1) {}
    public <R> R distanceMeters() { return null; }
    public static <R> R forRoute(Object p0) { return null; }
    public static <R> R forSection(Object p0, Object p1) { return null; }
}
