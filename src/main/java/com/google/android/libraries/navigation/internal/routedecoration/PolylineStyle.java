/*
 * Models a route polyline's style as an optional stroke style, a join style and a legend style,
 * and merges two styles so that the first wins. merge builds a new instance through
 * StyleBuilderImpl and leaves both inputs unchanged.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.routeproto.RouteProtos;
import com.google.android.libraries.navigation.internal.styleproto.LegendStyle;

public abstract class PolylineStyle {
    /** Returns the polyline stroke style. */
    public abstract ap<RouteProtos.Polyline.Style.StrokeStyle> getStrokeStyle();

    /**
     * merge treats a null join style as unset.
     */
    public abstract LegendStyle getJoinStyle();

    /** Returns an optional legend style. */
    public abstract LegendStyle getLegendStyle();

    /**
     * Merges two styles. Values of the first style win; where the first one is unset or undefined,
     * the second one is used.
     */
    public static PolylineStyle merge(PolylineStyle style1, PolylineStyle style2) {
        ap<RouteProtos.Polyline.Style.StrokeStyle> strokeStyle =
                style1.getStrokeStyle().a(style2.getStrokeStyle());
        ap<RouteProtos.Polyline.Style.StrokeStyle> strokeStyle2 =
                strokeStyle;
        // If both stroke styles pass the c() check, an UNKNOWN_STYLE in style1 gives way to
        // style2's value; if both are UNKNOWN_STYLE, the result of the first step is kept.
        if (style1.getStrokeStyle().c() && style2.getStrokeStyle().c()) {
            if (style1.getStrokeStyle().a()
                    != RouteProtos.Polyline.Style.StrokeStyle.UNKNOWN_STYLE) {
                strokeStyle2 = style1.getStrokeStyle();
            } else if (style2.getStrokeStyle().a()
                    != RouteProtos.Polyline.Style.StrokeStyle.UNKNOWN_STYLE) {
                strokeStyle2 = style2.getStrokeStyle();
            }
        }
        // A null legend style in style1 falls back to style2's, which may also be null.
        LegendStyle legendStyle =
                style1.getLegendStyle() == null ? style2.getLegendStyle() : style1.getLegendStyle();
        // If both are set, LEGEND_STYLE_UNDEFINED in style1 gives way to style2's value; for
        // example, style1 UNDEFINED and style2 set gives style2's value, and two UNDEFINED values
        // stay UNDEFINED.
        if (style1.getLegendStyle() != null && style2.getLegendStyle() != null) {
            if (style1.getLegendStyle() != LegendStyle.LEGEND_STYLE_UNDEFINED) {
                legendStyle = style1.getLegendStyle();
            } else if (style2.getLegendStyle() != LegendStyle.LEGEND_STYLE_UNDEFINED) {
                legendStyle = style2.getLegendStyle();
            }
        }
        // The join style gets only the null fallback, so a defined style2 value does not replace
        // style1's.
        LegendStyle joinStyle =
                style1.getJoinStyle() == null ? style2.getJoinStyle() : style1.getJoinStyle();
        return new StyleBuilderImpl()
                .setStrokeStyle(strokeStyle2)
                .setLegendStyle(legendStyle)
                .setJoinStyle(joinStyle)
                .build();
    }
}
