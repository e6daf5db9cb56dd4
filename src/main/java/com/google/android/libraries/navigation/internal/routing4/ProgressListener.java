package com.google.android.libraries.navigation.internal.routing4;

/** Tracks progress on the current route fetch attempt. */
public interface ProgressListener {

  void onStart();

  void onEnd();

}
