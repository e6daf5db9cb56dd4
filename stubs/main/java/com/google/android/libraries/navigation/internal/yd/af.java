// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.yd;

public class af<T, U> {
    public static <R> R a() { return null; }
    public <R> R get(Object p0) { return null; }
    public void put(Object p0, Object p1) {}
    public <R> R putIfAbsent(Object p0, Object p1) { return null; }
}
