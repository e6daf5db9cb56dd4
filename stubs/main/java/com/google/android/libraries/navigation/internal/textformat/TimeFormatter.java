// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.textformat;

public enum TimeFormatter {
    DEFAULT;
    public Result format(android.content.Context p0, long p1, java.util.TimeZone p2, Object p3) { return new Result(); }
    public static class Result {
        public CharSequence text;
    }
}
