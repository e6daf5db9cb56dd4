package com.google.android.libraries.navigation.internal.routing4;

/** Pausable interface for the navigation framework. */
public interface Pausable {

  /** Pauses execution. */
  void pause();

}
