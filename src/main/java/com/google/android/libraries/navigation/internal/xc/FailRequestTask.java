/*
 * Runnable that, when run, passes d.a of the stored CronetException to the a method of the given
 * future's delegate.
 */
package com.google.android.libraries.navigation.internal.xc;

import com.google.android.libraries.navigation.internal.kb.d;

import org.chromium.net.CronetException;

final class FailRequestTask implements Runnable {
  private final CronetRequest.RequestFuture future;
  private final CronetException exception;

  @Override
  public final void run() {
    this.future.delegate.a(d.a(this.exception));
  }

  FailRequestTask(CronetRequest.RequestFuture future, CronetException exception) {
    this.future = future;
    this.exception = exception;
  }
}
