// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routeproto;

public class RouteProtos {
    public static class Polyline {
        public static class Style {
            public static enum StrokeStyle {
                UNKNOWN_STYLE;
            }
        }
    }
}
