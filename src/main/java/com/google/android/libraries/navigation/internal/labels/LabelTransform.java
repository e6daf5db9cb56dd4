/*
 * Contract for a label transform with three setters: reset it, give an origin with two axis
 * vectors, or give a rotation about a center with a width and height.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.geo.mapcore.api.model.ScreenVector;
import com.google.android.libraries.geo.mapcore.api.model.TimeRange;

interface LabelTransform {
    void reset();

    void setOriginAndAxes(TimeRange timeRange, ScreenVector xAxis, ScreenVector yAxis);

    void setRotation(ScreenVector center, double angle, float width, float height);
}
