// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aew;

public class co {
    public com.google.android.libraries.navigation.internal.afg.b k;
    public java.util.List<ax> l;
    public static enum b {
        UNKNOWN_LICENSE_PLATE_RESTRICTION;
        public static <R> R a(Object p0) { return null; }
    }
    public int y;
    public Object e;
}
