package com.google.android.libraries.navigation.internal.routing4;

import com.google.android.libraries.navigation.internal.aab.av;

/** Route options object allows for the different options to be set on a route. */
public final class RouteOptions {
  // Speed multiplier for the route
  public float speedMultiplier = 1;

  /** Sets speed multiplier. */
  public final RouteOptions setSpeedMultiplier(float multiplier) {
    // Rejects zero, negatives and NaN, since NaN > 0 is false. The default of 1 holds until a
    // valid value is set.
    av.a(multiplier > 0, "Speed multiplier must be positive.");
    this.speedMultiplier = multiplier;
    // Returns this so settings can be chained.
    return this;
  }
}
