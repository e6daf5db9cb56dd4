// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.overlay;

public enum OverlayHandle {
    PRIORITY;
    public <R> R content() { return null; }
    public static <R> R featureType() { return null; }
}
