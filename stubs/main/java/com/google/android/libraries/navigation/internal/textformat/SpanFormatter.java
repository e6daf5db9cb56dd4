// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.textformat;

public class SpanFormatter {
    public Span format(Object p0) { return new Span(); }
    public static class Span {
        public Span withColor(int p0) { return this; }
        public android.text.SpannableStringBuilder formatAs(String p0) { return null; }
    }
    public static class Style {
    }
}
