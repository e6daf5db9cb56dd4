package com.google.android.libraries.navigation.internal.callbacks;

/**
 * A simple callback.
 */
public interface Callback {

  /** Executes callback implementation. */
  public void execute();

}
