// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class SegmentProviderFactory {
    public <R> R forLegendStyles(Object p0) { return null; }
    public <R> R forRouteStyles(Object p0) { return null; }
}
