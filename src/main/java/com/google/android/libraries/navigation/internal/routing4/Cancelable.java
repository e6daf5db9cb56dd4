package com.google.android.libraries.navigation.internal.routing4;

/** Cancels a job. */
public interface Cancelable {

  /** Cancels. */
  void cancel();

}
