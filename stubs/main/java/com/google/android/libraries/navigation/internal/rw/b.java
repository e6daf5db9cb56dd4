// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class b {
    public com.google.android.libraries.geo.mapcore.api.model.y a;
    public static <R> R a(Object p0) { return null; }
}
