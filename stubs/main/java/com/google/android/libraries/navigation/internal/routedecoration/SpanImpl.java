// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class SpanImpl extends SpanSet.Span {
    public SpanImpl(Object p0, Object p1) {
    }
    public android.graphics.Rect getBounds() { return null; }
    public com.google.android.libraries.navigation.internal.mapstyle.SpanStyle getStyle() { return null; }
}
