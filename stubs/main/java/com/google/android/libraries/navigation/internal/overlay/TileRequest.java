// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.overlay;

public class TileRequest {
    public static Object DESTINATION_LABEL_ID;
    public static Object PICKUP_LABEL_ID;
    public Object anchor;
    public Object destination;
    public Object pickup;
    public <R> R latitude() { return null; }
    public <R> R longitude() { return null; }
    public static <R> R maxZoom() { return null; }
    public static <R> R minZoom() { return null; }
    public static <R> R zoom() { return null; }
}
