package com.google.android.libraries.navigation.internal.routing4;

/** Obtains routes. */
public interface RouteSource {

  /** Registers a callback to deliver the route. */
  void setListener(RouteListener listener);

  /** Obtains the current result. */
  com.google.android.libraries.navigation.internal.ts.d getResult();

}
