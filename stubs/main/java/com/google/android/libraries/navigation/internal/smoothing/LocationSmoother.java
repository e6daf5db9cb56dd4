// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.smoothing;

public class LocationSmoother {
    public void addLocation(Object p0) {}
    public void fill(Object p0) {}
    public void setFrameClock(Object p0) {}
    public void setTime(Object p0) {}
}
