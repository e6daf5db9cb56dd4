// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class bi {
    public Object a;
    public Object b;
    public bi(Object p0, Object p1) {
    }
    public static <R> R a() { return null; }
}
