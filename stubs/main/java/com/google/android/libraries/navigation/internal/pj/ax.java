// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pj;

public class ax {
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> a(db<T, Boolean> p0) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> a(br<T, Boolean> p0) { return null; }
}
