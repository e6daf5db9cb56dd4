/*
 * A payload holding a collection of spans, each pairing a SpanStyle with a Rect giving its bounds.
 * Static create methods build the implementation classes, so callers only see the abstract types.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import android.graphics.Rect;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.data.Payload;
import com.google.android.libraries.navigation.internal.mapstyle.SpanStyle;

public abstract class SpanSet implements Payload {
    public static SpanSet create(dy<Span> spans) {
        return new SpanSetImpl(spans);
    }

    public abstract dy<Span> getSpans();

    /** A single span: a style and its bounds. */
    public abstract static class Span {
        public static Span create(SpanStyle style, Rect bounds) {
            return new SpanImpl(style, bounds);
        }

        public abstract Rect getBounds();

        public abstract SpanStyle getStyle();
    }
}
