// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.lr;

public class d {
    public static <R> R a(Object p0) { return null; }
    public static <R> R b(Object p0) { return null; }
    public static <R> R c(Object p0) { return null; }
    public static <R> R d(Object p0) { return null; }
    public static <R> R e(Object p0) { return null; }
    public static <R> R f(Object p0) { return null; }
    public static <R> R g(Object p0) { return null; }
}
