/*
 * Runnable that, when run, cancels the given future's delegate and passes true to cancel.
 */
package com.google.android.libraries.navigation.internal.xc;

final class CancelRequestTask implements Runnable {
  private final CronetRequest.RequestFuture future;

  @Override
  public final void run() {
    this.future.delegate.cancel(true);
  }

  CancelRequestTask(CronetRequest.RequestFuture future) {
    this.future = future;
  }
}
