package com.google.android.libraries.navigation.internal.routing4;

/** Receives routing events. */
public interface RouteListener {

  /** Processes a routing event. */
  void onRouteEvent(com.google.android.libraries.navigation.internal.tp.a event);

}
