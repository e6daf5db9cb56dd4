/*
 * Channel returned when a call cannot be served. Its a() ignores the request and deadline and
 * returns ap.a of a new RuntimeException carrying the stored message, so each call gets its own
 * exception.
 */
package com.google.android.libraries.navigation.internal.xc;

import com.google.android.libraries.navigation.internal.abe.ap;
import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.ju.ad;

/** Channel that fails every call with the given message. */
final class FailingRpcProvider<S extends cj>
    implements com.google.android.libraries.navigation.internal.jv.h<S> {
  private final String message;

  @Override
  public final bb<S> a(ad request, com.google.android.libraries.navigation.internal.jl.n deadline) {
    return ap.a(new RuntimeException(message));
  }

  FailingRpcProvider(String message) {
    this.message = message;
  }
}
