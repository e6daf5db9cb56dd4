// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.model;

public class LegIndexBuilders {
    public static <R> R create(Object p0, Object p1, Object p2) { return null; }
}
