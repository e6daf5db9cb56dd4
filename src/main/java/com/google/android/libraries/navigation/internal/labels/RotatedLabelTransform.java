/*
 * Maps label-local coordinates (f, f2) to a screen point in the mode set by the last setter
 * called. After setOriginAndAxes, transform projects origin + f·xAxis + f2·yAxis through
 * Projector. After setRotation, it returns offset + f·xAxis + f2·yAxis directly, with axes scaled
 * by width and height and rotated by angle. After reset, transform returns false.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.geo.mapcore.api.model.ScreenVector;
import com.google.android.libraries.geo.mapcore.api.model.TimeRange;
import com.google.android.libraries.navigation.internal.projection.FrameClock;
import com.google.android.libraries.navigation.internal.projection.Projector;

final class RotatedLabelTransform implements LabelTransform {
    /**
     * These scratch buffers are static, so every instance's transform calls write into the same
     * objects.
     */
    private static final TimeRange scratchPoint = new TimeRange();
    private static final float[] scratchCorners = new float[8];
    private int state = TransformState.RESET;
    private final TimeRange origin = new TimeRange();
    private final ScreenVector offset = new ScreenVector();
    private final ScreenVector xAxis = new ScreenVector();
    private final ScreenVector yAxis = new ScreenVector();

    @Override
    public final void reset() {
        this.state = TransformState.RESET;
    }

    @Override
    public final void setRotation(ScreenVector center, double angle, float width, float height) {
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float xAxisX = cos * width;
        float xAxisY = width * sin;
        float yAxisX = (-sin) * height;
        float yAxisY = cos * height;
        this.xAxis.set(xAxisX, xAxisY);
        this.yAxis.set(yAxisX, yAxisY);
        // Subtracting half the summed axes puts local (0.5, 0.5) on center; angle 0, width 10 and
        // height 4 at (100, 50) give offset (95, 48).
        this.offset.set(center.x - ((xAxisX + yAxisX) / 2.0f), center.y - ((xAxisY + yAxisY) / 2.0f));
        this.state = TransformState.ROTATED;
    }

    @Override
    public final void setOriginAndAxes(TimeRange timeRange, ScreenVector xAxis, ScreenVector yAxis) {
        this.origin.setTo(timeRange);
        this.xAxis.setFrom(xAxis);
        this.yAxis.setFrom(yAxis);
        this.state = TransformState.AXES;
    }

    // AXES works on a world point that is then projected; ROTATED works in screen space.
    final boolean transform(FrameClock frameClock, float f, float f2, ScreenVector out) {
        // state minus 1 gives 1 for AXES and 2 for ROTATED; RESET and any other value return
        // false.
        int i = this.state - 1;
        if (i == 1) {
            TimeRange timeRange = scratchPoint;
            // The world position is truncated to int before it is projected.
            timeRange.setPosition((int) (this.origin.x + (this.xAxis.x * f) + (this.yAxis.x * f2)), (int) (this.origin.y + (this.xAxis.y * f) + (f2 * this.yAxis.y)));
            return Projector.project(frameClock, timeRange, out, scratchCorners);
        } else if (i != 2) {
            return false;
        } else {
            out.setFrom(this.offset);
            out.add(this.xAxis.x * f, this.xAxis.y * f);
            out.add(this.yAxis.x * f2, this.yAxis.y * f2);
            return true;
        }
    }
}
