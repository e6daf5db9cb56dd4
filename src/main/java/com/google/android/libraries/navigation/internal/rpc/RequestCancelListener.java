package com.google.android.libraries.navigation.internal.rpc;

import com.google.android.libraries.navigation.internal.abe.aq;

import java.util.concurrent.CancellationException;

import org.chromium.net.UrlRequest;

/**
 * Listens to request futures for cancellation and cancels the request if cancelled.
 */
final class RequestCancelListener implements aq {

  private final UrlRequest request;

  RequestCancelListener(UrlRequest request) {
    this.request = request;
  }

  /**
   * Only a CancellationException cancels the network request. Other failures and successful
   * results do nothing here.
   */
  @Override
  public final void a(Throwable t) {
    // Cancel the call if the future has been cancelled.
    if (t instanceof CancellationException) {
      request.cancel();
    }
  }

  @Override
  public final void a(Object result) {
  }
}
