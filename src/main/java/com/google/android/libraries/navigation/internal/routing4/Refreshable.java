package com.google.android.libraries.navigation.internal.routing4;

/**
 * Refreshable is an interface for an object that can be refreshed.
 */
public interface Refreshable {

  void refresh();

}
