package com.google.android.libraries.navigation.internal.routing4;

/**
 * An Observer for watching route following.
 * It provides updates to LocationListeners.
 */
public interface RouteObserver {

  void clear();

  /**
   * Listeners registered here receive updates until removed or cleared.
   */
  void addLocationListener(LocationListener2 listener);

  void removeLocationListener(LocationListener2 listener);

}
