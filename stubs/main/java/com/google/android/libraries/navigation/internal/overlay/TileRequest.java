// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.overlay;

public class TileRequest {
    public static Object DESTINATION_LABEL_ID;
    public static Object PICKUP_LABEL_ID;
    public Anchor anchor;
    public com.google.android.libraries.navigation.internal.feature.LabelStyle destination;
    public com.google.android.libraries.navigation.internal.feature.LabelStyle pickup;
    // what anchor holds, as RouteOverlay reads it
    public static class Anchor {
        public Object position() { return null; }
        public float rotation() { return 0f; }
    }
    public <R> R latitude() { return null; }
    public <R> R longitude() { return null; }
    public static <R> R maxZoom() { return null; }
    public static <R> R minZoom() { return null; }
    public static <R> R zoom() { return null; }
}
