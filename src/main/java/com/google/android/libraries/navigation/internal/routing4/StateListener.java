package com.google.android.libraries.navigation.internal.routing4;

/**
 * A listener which receives messages of internal state being changed.
 */
public interface StateListener {

  /**
   * Notifies the listener that some state has been changed.
   */
  public void notifyStateChanged();

}
