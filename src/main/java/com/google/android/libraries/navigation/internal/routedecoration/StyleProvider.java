/*
 * Supplies render style bundles for route drawing: one for each traffic level, plus default,
 * selected and fallback bundles, which PolylineSegmenter uses for fills, casings and single-style
 * routes.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.render.StyleBundle;
import com.google.android.libraries.navigation.internal.traffic.TrafficLevel;

public interface StyleProvider extends StyleSource {
    StyleBundle getStyleFor(TrafficLevel trafficLevel);

    StyleBundle getDefaultStyle();

    StyleBundle getSelectedStyle();

    StyleBundle getFallbackStyle();
}
