// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ael;

public class bw {
    public static bw LEGEND_STYLE_AR_MAP_LEVEL_CHANGE_POINT_STAIRCASE;
    public static bw LEGEND_STYLE_BIKE_LANE_PRIMARY_ROUTE;
    public static bw LEGEND_STYLE_INCIDENT_ICON_JAM;
    public static bw LEGEND_STYLE_JAMCIDENT_PRIMARY_ROUTE;
    public static bw LEGEND_STYLE_MICRO_LANDMARK_LABEL_LAYOUT;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_SLOW;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED_STOP_AND_GO;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE_SLOW;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE_STOP_AND_GO;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_SLOW;
    public static bw LEGEND_STYLE_PRIMARY_ROUTE_STOP_AND_GO;
    public static bw LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_LAYOUT;
    public static bw LEGEND_STYLE_ROUTE_DECORATION_CALLOUT_TITLE;
    public static bw LEGEND_STYLE_ROUTE_DECORATION_MARKED_BIKE_LANE_CALLOUT_ICON;
    public static bw LEGEND_STYLE_SECONDARY_ROUTE;
    public static bw LEGEND_STYLE_SECONDARY_ROUTE_SLOW;
    public static bw LEGEND_STYLE_SECONDARY_ROUTE_STOP_AND_GO;
    public static bw LEGEND_STYLE_SPOTLIGHT_PIN;
    public static bw LEGEND_STYLE_SPOTLIGHT_PIN_LABEL_LAYOUT;
    public static bw LEGEND_STYLE_UNDEFINED;
    public Object an;
    public static <R> R a(Object p0) { return null; }
}
