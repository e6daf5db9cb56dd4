package com.google.android.libraries.navigation.internal.routing4;

/** Notifies of errors. */
public interface ErrorListener {

  /** Receives the error. */
  void onError(com.google.android.libraries.navigation.internal.cu.y error);

  /** Receives a status event. */
  void onStatus(RouteStatus routeStatus);

}
