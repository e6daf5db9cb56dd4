// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kb;

public class a {
    public <R> R a(Object p0) { return null; }
    public static <R> R a(Object p0, Object p1) { return null; }
}
