// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kw;

public class m {
    public static <R> R a(Object p0, Object p1, Object p2) { return null; }
    public enum a {
        b
    }
}
