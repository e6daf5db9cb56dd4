// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.featurelayer;

public class MapCamera {
    public void animateTo(Object p0, Object p1) {}
    public <R> R getPosition() { return null; }
    public void setCameraSource(Object p0) {}
}
