/*
 * Fluent builder for PolylineStyle: each setter returns the builder, so calls can be chained, as
 * merge does when it sets the stroke, legend and join styles before calling build.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.routeproto.RouteProtos;
import com.google.android.libraries.navigation.internal.styleproto.LegendStyle;

public abstract class StyleBuilder {
    public abstract StyleBuilder setStrokeStyle(
            ap<RouteProtos.Polyline.Style.StrokeStyle> strokeStyle);

    public abstract StyleBuilder setJoinStyle(
            LegendStyle joinStyle);

    public abstract StyleBuilder setLegendStyle(
            LegendStyle legendStyle);

    public abstract PolylineStyle build();
}
