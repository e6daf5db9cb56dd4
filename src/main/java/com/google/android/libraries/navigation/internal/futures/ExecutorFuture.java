/*
 * Builds a future on d that accepts ResultCallbacks. Each callback is wrapped in a CallbackAdapter
 * and handed to ap.a along with this future and the executor stored at construction.
 */
package com.google.android.libraries.navigation.internal.futures;

import com.google.android.libraries.navigation.internal.abe.ap;
import com.google.android.libraries.navigation.internal.abe.d;
import com.google.android.libraries.navigation.internal.routing4.CallbackFuture;
import com.google.android.libraries.navigation.internal.routing4.ResultCallback;

import java.util.concurrent.Executor;

/**
 * A future whose callbacks run on the given executor.
 */
public final class ExecutorFuture<T> extends d<T> implements CallbackFuture<T> {

  /**
   * Factory that supplies DirectExecutor.INSTANCE as the executor.
   */
  public static <T> ExecutorFuture<T> create() {
    return new ExecutorFuture<>(DirectExecutor.INSTANCE);
  }

  private final Executor executor;

  public ExecutorFuture(Executor executor) {
    this.executor = executor;
  }

  @Override
  public final void addCallback(ResultCallback<T> callback) {
    // Only a successful result reaches callback.onResult, because the adapter turns a failure into
    // IllegalStateException.
    ap.a(this, new CallbackAdapter(callback), executor);
  }

}
