// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mapview;

public class MapRenderer {
    public com.google.android.libraries.navigation.internal.render.RenderRequester renderRequester;
    public <R> R getFrameClock() { return null; }
}
