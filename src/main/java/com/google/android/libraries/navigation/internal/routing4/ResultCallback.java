package com.google.android.libraries.navigation.internal.routing4;

/**
 * Callback from async routing.
 */
public interface ResultCallback<T> {

  void onResult(T result);

}
