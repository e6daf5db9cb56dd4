/*
 * Creates a StyleResolver from a style bundler and a legend style source;
 * DefaultStyleProviderFactory returns a StyleResolverImpl.
 */
package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.render.StyleBundler;

public interface StyleProviderFactory {
    StyleResolver createStyleProvider(
            StyleBundler bundler, LegendStyleSource legendStyleSource);
}
