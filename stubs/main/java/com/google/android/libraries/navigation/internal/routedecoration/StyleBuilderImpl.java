// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class StyleBuilderImpl {
    public StyleBuilderImpl() {
    }
    public StyleBuilderImpl setStrokeStyle(Object p0) { return this; }
    public StyleBuilderImpl setLegendStyle(Object p0) { return this; }
    public StyleBuilderImpl setJoinStyle(Object p0) { return this; }
    public PolylineStyle build() { return null; }
}
