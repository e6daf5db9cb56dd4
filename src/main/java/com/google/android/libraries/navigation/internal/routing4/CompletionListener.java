package com.google.android.libraries.navigation.internal.routing4;

/** Listens for an end of a routing attempt. */
public interface CompletionListener {

  /** This is executed on success */
  void onComplete();

  /** This is executed on cancellation. */
  void onCancelled();

}
