// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class SpanSetImpl extends SpanSet {
    public SpanSetImpl(Object p0) {
    }
    public com.google.android.libraries.navigation.internal.aad.dy<Span> getSpans() { return null; }
}
