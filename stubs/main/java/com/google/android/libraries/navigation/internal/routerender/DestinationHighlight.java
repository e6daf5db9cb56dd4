// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class DestinationHighlight {
    public DestinationHighlight(Object p0, Object p1) {
    }
    public <R> R destroy() { return null; }
    public <R> R hide() { return null; }
    public <R> R show() { return null; }
}
