// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.textformat;

public class SpanFormatter {
    public <R> R format(Object p0) { return null; }
    public static class Style {
    }
}
