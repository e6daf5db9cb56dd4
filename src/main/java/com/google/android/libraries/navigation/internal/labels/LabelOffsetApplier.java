/*
 * Moves a label's text offset to an earlier span according to an attribute shift. findSpanIndex
 * picks the current span by comparing the vertical offset with the label's break offsets, or falls
 * back to counting lines. getBucketCount reads the shift stored for the attribute, and
 * applyAttributeOffset steps back that many spans and rewrites the builder's line and vertical
 * offsets.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.navigation.internal.aaz.e;
import com.google.android.libraries.navigation.internal.abb.g;
import com.google.android.libraries.navigation.internal.labelattributes.TextLayoutProvider;
import com.google.android.libraries.navigation.internal.tiledata.AnnotationShift;
import com.google.android.libraries.navigation.internal.tiledata.TextOffset;
import com.google.android.libraries.navigation.internal.tiledata.TextOffsetOrBuilder;

public final class LabelOffsetApplier {
    private static int getBucketCount(TextLayoutProvider bucketCounts, Label label, int attributeId, int spanIndex) {
        if (bucketCounts.getBreakOffsets(label).a() > spanIndex) {
            return (Integer) bucketCounts.getAttributeShifts(label).getOrDefault(attributeId, 0);
        }
        return 0;
    }

    /**
     * Span n is chosen when the vertical offset lies between the last break checked and break n.
     * Without text spans or a matching range, the result is i plus whole lines, so i 1 with
     * lineOffset 17 gives 1 + 2 = 3.
     */
    private static int findSpanIndex(Label label, TextLayoutProvider bucketCounts, TextOffsetOrBuilder offset, int i) {
        if (label.getTextSpans() != null) {
            g breaks = bucketCounts.getBreakOffsets(label);
            int start = 0;
            if (!breaks.c()) {
                start = breaks.a(0);
            }
            int previous = start;
            for (int span = 1; span < breaks.a(); span++) {
                if (offset.getVerticalOffset() < previous || offset.getVerticalOffset() >= breaks.a(span)) {
                    previous = breaks.a(span);
                } else {
                    return span;
                }
            }
        }
        // Line offsets are kept in eighths of a line.
        return i + (offset.getLineOffset() / 8);
    }

    public static boolean applyAttributeOffset(Label label, TextLayoutProvider bucketCounts, AnnotationShift shift, TextOffset.Builder builder) {
        int firstLine = label.getFirstLine();
        g breaks = bucketCounts.getBreakOffsets(label);
        int spanIndex = findSpanIndex(label, bucketCounts, builder, firstLine);
        int bucketCount = getBucketCount(bucketCounts, label, shift.attributeId, spanIndex);
        int targetIndex = spanIndex - bucketCount;
        // Rejects a zero shift, a target before span 0, and a first line or target outside the
        // break offsets; a span of 3 with a shift of 2 targets span 1.
        if (bucketCount == 0 || breaks.a() <= Math.max(firstLine, targetIndex) || targetIndex < 0) {
            return false;
        }
        int delta = breaks.a(targetIndex) - breaks.a(spanIndex);
        int lineOffset = (targetIndex - firstLine) * 8;
        if (!builder.b.z()) {
            builder.p();
        }
        TextOffset textOffset = (TextOffset) builder.b;
        // Bit 256 marks lineOffset as set, and bit 128 below marks verticalOffset.
        textOffset.bitField0 |= 256;
        textOffset.lineOffset = lineOffset;
        int adjusted = e.b(((TextOffset) builder.b).verticalOffset, delta);
        if (!builder.b.z()) {
            builder.p();
        }
        TextOffset textOffset2 = (TextOffset) builder.b;
        textOffset2.bitField0 |= 128;
        textOffset2.verticalOffset = adjusted;
        return true;
    }
}
