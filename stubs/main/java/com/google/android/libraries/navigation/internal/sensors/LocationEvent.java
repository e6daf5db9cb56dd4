// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.sensors;

import android.location.Location;

public class LocationEvent {
    public final Location location;
    private LocationEvent(Location location) { this.location = location; }
    public static LocationEvent fromLocation(Location p0) { return new LocationEvent(p0); }
}
