// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.util;

public class Checks {
    public static <R> R checkNotNull(Object p0, Object p1) { return null; }
}
