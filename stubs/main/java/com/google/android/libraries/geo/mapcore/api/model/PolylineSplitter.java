// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class PolylineSplitter {
    public PolylineSplitter(Object p0) {
    }
    public void split(Object p0, Object p1, Object p2, Object p3) {}
}
