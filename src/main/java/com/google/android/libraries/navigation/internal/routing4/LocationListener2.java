package com.google.android.libraries.navigation.internal.routing4;

import android.location.Location;

/**
 * A LocationListener is registered to receive location updates.
 */
public interface LocationListener2 {

  void onLocation(Location location);

  void onEnabledChanged(boolean isEnabled);

  void onLastLocation(Location lastLocation);

}
