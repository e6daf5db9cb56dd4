/*
 * Resolves the styles for a polyline input into an ez from Integer keys to PolylineStyle values,
 * and turns a PolylineStyle into a render StyleBundle.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.aad.ez;
import com.google.android.libraries.navigation.internal.render.StyleBundle;

public interface StyleResolver {
    ez<Integer, PolylineStyle> resolveStyles(PolylineInput input);

    StyleBundle getStyleBundle(PolylineStyle style);

    /**
     * Variant that selects the bundle using the bright-theme and high-contrast-theme flags.
     */
    StyleBundle getStyleBundleForFlags(
            PolylineStyle style, boolean useBrightTheme, boolean useHighContrastTheme);
}
