// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ml;

public class t {
    public static <R> R a(Object p0) { return null; }
}
