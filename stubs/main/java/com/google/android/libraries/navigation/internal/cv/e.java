// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cv;

public class e extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public Object c;
    public static <R> R a(Object p0, Object p1) { return null; }
}
