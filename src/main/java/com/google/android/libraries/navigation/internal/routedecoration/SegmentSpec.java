/*
 * Describes one route segment by key, layout, polyline styles and a flag. The two factories differ
 * only in that flag, and matches decides whether two specs describe the same segment.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.layoutproto.RouteLayout;
import com.google.android.libraries.navigation.internal.routeproto.RouteProtos;

abstract class SegmentSpec {
    abstract SegmentKey getKey();

    abstract RouteLayout getLayout();

    /**
     * Layout and the key's first and second fields are compared with ==, which compares identity
     * for object values; styles are compared with equals, and the flags must also agree.
     */
    final boolean matches(SegmentSpec spec) {
        return getLayout() == spec.getLayout()
                && getKey().first == spec.getKey().first
                && getKey().second == spec.getKey().second
                && getStyles().equals(spec.getStyles())
                && isFlagged() == spec.isFlagged();
    }

    abstract dy<RouteProtos.Polyline.Style> getStyles();

    abstract boolean isFlagged();

    /**
     * Produces an unflagged spec; createFlagged is the same except that the flag is true.
     */
    static SegmentSpec create(SegmentKey key, 
                                                 RouteLayout layout, 
                                                 dy<RouteProtos.Polyline.Style> style) {
        return new FlaggedSegmentSpec(key, layout, style, false);
    }

    static SegmentSpec createFlagged(
            SegmentKey key, 
            RouteLayout layout,
            dy<RouteProtos.Polyline.Style> style) {
        return new FlaggedSegmentSpec(key, layout, style, true);
    }
}
