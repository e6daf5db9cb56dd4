// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.lr;

public class d {
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> a(Object p0) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> b(Object p0) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> c(Object p0) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> d(Object p0) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> e(Object p0) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> f(Object p0) { return null; }
    public static <T> com.google.android.libraries.navigation.internal.pn.y<T> g(Object p0) { return null; }
}
