package com.google.android.libraries.navigation.internal.function;

/**
 * A function that combines an object of type U and an object of type V to produce a value of type R.
 */
public interface Combiner<U, V, R> {
  /**
   * Arguments arrive in declared order: first a U, then a V.
   */
  R combine(U u, V v);
}
