package com.google.android.libraries.navigation.internal.routing4;

/**
 * Defines the possible outcomes of routing.
 */
public enum RouteStatus {
  /** Everything went fine. */
  OK,

  /** No route was found. */
  NO_ROUTE_FOUND,

  /** A network error occurred. */
  NETWORK_ERROR,

  /** Checking quota failed. */
  QUOTA_CHECK_FAILED,

  /** Routing was canceled. */
  ROUTE_CANCELED,

  /** Location is disabled. */
  LOCATION_DISABLED,

  /** Location is unknown. */
  LOCATION_UNKNOWN,

  /** Waypoints could not be used. */
  WAYPOINT_ERROR,

  /** Navigation is not allowed. */
  NAVIGATION_DISALLOWED
}
