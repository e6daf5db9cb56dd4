package com.google.android.libraries.navigation.internal.routing4;

import java.util.concurrent.Future;

/**
 * Future that invokes callbacks when done.
 * @param <T> The result type that it will contain.
 */
public interface CallbackFuture<T> extends Future<T> {

  /**
   * ExecutorFuture runs added callbacks on its executor when it completes.
   */
  void addCallback(ResultCallback<T> callback);

}
