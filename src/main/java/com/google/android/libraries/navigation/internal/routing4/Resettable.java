package com.google.android.libraries.navigation.internal.routing4;

/**
 * Can be reset.
 */
public interface Resettable {

  void reset();
}
