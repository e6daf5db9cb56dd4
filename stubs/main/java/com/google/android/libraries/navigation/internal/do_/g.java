// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public class g {
    public <R> R a() { return null; }
    public static <R> R a(Object p0, Object p1, Object p2) { return null; }
    public <R> R b() { return null; }
    public <R> R c() { return null; }
}
