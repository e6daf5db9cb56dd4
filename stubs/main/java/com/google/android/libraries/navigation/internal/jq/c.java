// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jq;

public class c<T> {
    public c(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
    public static <R> R a(Object p0, Object p1) { return null; }
    public <R> R a(Object p0, Object p1, Object p2) { return null; }
}
