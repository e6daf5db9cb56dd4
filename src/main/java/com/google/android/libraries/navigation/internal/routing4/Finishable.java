package com.google.android.libraries.navigation.internal.routing4;

/**
 * Can be finished.
 */
public interface Finishable {

  /**
   * Marks the target as finished.
   */
  void finish();

}
