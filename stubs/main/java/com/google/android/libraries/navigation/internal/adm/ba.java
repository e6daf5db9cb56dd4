// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.adm;

public class ba {
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public static enum a {
        UNKNOWN_BASEMAP_PHOTOS_ROUTE_OVERVIEW_STATUS;
        public static <R> R a(Object p0) { return null; }
    }
}
