// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class a {
    public a(Object p0) {
    }
    public double a(Object p0) { return 0d; }
}
