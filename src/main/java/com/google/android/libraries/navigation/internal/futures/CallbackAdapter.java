/*
 * Adapts an aq callback to a ResultCallback. A successful result is passed straight to onResult,
 * while a failure is rethrown as IllegalStateException that carries only the throwable's message,
 * not the throwable itself.
 */
package com.google.android.libraries.navigation.internal.futures;

import com.google.android.libraries.navigation.internal.abe.aq;
import com.google.android.libraries.navigation.internal.routing4.ResultCallback;

final class CallbackAdapter implements aq {

  private final ResultCallback callback;

  CallbackAdapter(ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void a(Throwable throwable) {
    throw new IllegalStateException(throwable.getMessage());
  }

  @Override
  public final void a(Object result) {
    this.callback.onResult(result);
  }

}
