package com.google.android.libraries.navigation.internal.routing4;

/**
 * Can be started and stopped.
 */
public interface Startable {

  void start();

  void stop();

}
