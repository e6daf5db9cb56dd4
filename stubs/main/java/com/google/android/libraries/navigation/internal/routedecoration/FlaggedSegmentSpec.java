// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class FlaggedSegmentSpec extends SegmentSpec {
    public FlaggedSegmentSpec(Object p0, Object p1, Object p2, Object p3) {
    }
    SegmentKey getKey() { return null; }
    com.google.android.libraries.navigation.internal.layoutproto.RouteLayout getLayout() { return null; }
    com.google.android.libraries.navigation.internal.aad.dy<com.google.android.libraries.navigation.internal.routeproto.RouteProtos.Polyline.Style> getStyles() { return null; }
    boolean isFlagged() { return false; }
}
