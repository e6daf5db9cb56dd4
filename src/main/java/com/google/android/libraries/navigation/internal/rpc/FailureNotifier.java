/*
 * Completes a ResponseCallback's future with a Cronet failure passed through d.a; AsyncServerRpc
 * runs it on its executor, off Cronet's network thread.
 */
package com.google.android.libraries.navigation.internal.rpc;

import com.google.android.libraries.navigation.internal.kb.d;

import org.chromium.net.CronetException;

final class FailureNotifier implements Runnable {
  private final AsyncServerRpc.ResponseCallback callback;
  private final CronetException exception;

  FailureNotifier(AsyncServerRpc.ResponseCallback callback, CronetException exception) {
    this.callback = callback;
    this.exception = exception;
  }

  @Override
  public final void run() {
    callback.future.a(d.a(exception));
  }
}
