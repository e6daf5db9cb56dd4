package com.google.android.libraries.navigation.internal.routing4;

import com.google.android.libraries.navigation.internal.cu.ap;

/** Handles changes to the current route. */
public interface RouteChangeListener {

  /** Callback for when the route changes. */
  void onRouteChanged(ap route);

}
