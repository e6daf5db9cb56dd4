/*
 * Callback taking two values, of types T and V, returning nothing.
 */
package com.google.android.libraries.navigation.internal.function;

public interface PairConsumer<T, V> {
   void accept(T t, V v);
}
