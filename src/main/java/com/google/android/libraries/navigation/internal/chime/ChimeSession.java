/*
 * Sends one request through a jq.c client that is bound to a fixed message and settings. Each a()
 * call combines the stored settings with the request through jq.c.a, passes an empty list and the
 * options, and returns the client's bb result.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.ju.ad;
import com.google.android.libraries.navigation.internal.ju.z;

import java.util.Collections;

public class ChimeSession<S extends cj> implements com.google.android.libraries.navigation.internal.jv.h<S> {
  private static final com.google.android.libraries.navigation.internal.aaf.g LOGGER =
      com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/jn/e");
  private final cj message;
  private final z settings;
  private final com.google.android.libraries.navigation.internal.jq.c<S> client;

  ChimeSession(cj message, z settings, com.google.android.libraries.navigation.internal.jq.c<S> client) {
    this.message = message;
    this.settings = settings;
    this.client = client;
  }

  @Override
  public bb<S> a(ad request, com.google.android.libraries.navigation.internal.jl.n options) {
      // Fails fast when no message is set.
      this.message.getClass();
      // Collections.emptyList() is immutable, so any attempt by the client to add to it throws
      // UnsupportedOperationException.
      return this.client.a(
          com.google.android.libraries.navigation.internal.jq.c.a(this.settings, request),
          Collections.emptyList(),
          options);
  }
}
