// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routedecoration;

public class StyleBuilderImpl {
    public StyleBuilderImpl() {
    }
    public <R> R setStrokeStyle(Object p0) { return null; }
}
