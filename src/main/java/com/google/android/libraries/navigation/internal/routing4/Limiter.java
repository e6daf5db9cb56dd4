package com.google.android.libraries.navigation.internal.routing4;

/**
 * Interface for limiting the number of routes obtainable.
 */
public interface Limiter {

  /**
   * Sets the cap on obtainable routes that isLimitReached reports against.
   */
  void setLimit(int limit);

  boolean isLimitReached();

}
