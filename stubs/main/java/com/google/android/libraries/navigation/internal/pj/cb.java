// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pj;

public class cb {
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> a(Object p0, Object p1) { return null; }
}
