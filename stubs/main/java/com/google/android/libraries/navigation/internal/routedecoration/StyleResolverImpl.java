// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class StyleResolverImpl implements StyleResolver {
    public StyleResolverImpl(Object p0, Object p1) {
    }
    public com.google.android.libraries.navigation.internal.aad.ez<Integer, PolylineStyle> resolveStyles(PolylineInput p0) { return null; }
    public com.google.android.libraries.navigation.internal.render.StyleBundle getStyleBundle(PolylineStyle p0) { return null; }
    public com.google.android.libraries.navigation.internal.render.StyleBundle getStyleBundleForFlags(PolylineStyle p0, boolean p1, boolean p2) { return null; }
}
