/*
 * Supplies the default style resolver: each call to createStyleProvider builds a new
 * StyleResolverImpl from the given bundler and legend style source.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.render.StyleBundler;

public final class DefaultStyleProviderFactory implements StyleProviderFactory {
    @Override
    public final StyleResolver createStyleProvider(
            StyleBundler bundler, LegendStyleSource legendStyleSource) {
        return new StyleResolverImpl(bundler, legendStyleSource);
    }
}
