// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.location;

public class SystemLocationManager {
    public <R> R getAllProviders() { return null; }
    public void removeUpdates(Object p0) { }
    public void requestLocationUpdates(Object p0, Object p1, Object p2, Object p3, Object p4) { }
}
