// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.api.model;

public class ad {
    public static <R> R a(Object p0) { return null; }
    public java.util.List<y> f() { return null; }
}
