// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.format;

public class DurationFormatter {
    public static <R> R format(Object p0, Object p1, Object p2) { return null; }
    public static enum Style {
        SHORT;
    }
}
