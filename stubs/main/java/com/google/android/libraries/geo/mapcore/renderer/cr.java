// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.renderer;

public enum cr {
    POLYLINE, POLYLINE_MEASLES;
    public Object a() { return null; }
}
