// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class Projection {
    public static <R> R forZoom(Object p0, Object p1) { return null; }
}
