// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pj;

public class dd {
    public static <T, U> db<T, U> a(Object p0) { return null; }
    public static <T, U> db<T, U> a(br<T, U> p0) { return null; }
}
