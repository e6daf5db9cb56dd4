/*
 * Opens a ChimeSession for a request message by building a jq.c from the message, a Duration, a
 * converter lookup, a j and the auth holder. The lookup and the j come from ahg.a holders that are
 * read on each a() call. The auth holder is passed on without being read.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.adm.w;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.ju.z;

import org.joda.time.Duration;

public final class ChimeService implements com.google.android.libraries.navigation.internal.jv.k {

  private final com.google.android.libraries.navigation.internal.ahg.a<ChimeConverterLookup> handler;
  private final com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.ix.j> chime;
  private final com.google.android.libraries.navigation.internal.aig.a<w> auth;

  ChimeService(
      com.google.android.libraries.navigation.internal.ahg.a<ChimeConverterLookup> handler,
      com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.ix.j> chime,
      com.google.android.libraries.navigation.internal.aig.a<w> auth) {
    this.handler = handler;
    this.chime = chime;
    this.auth = auth;
  }

  @Override
  public final <S extends cj> com.google.android.libraries.navigation.internal.jv.h<S> a(
      cj message, z settings, com.google.android.libraries.navigation.internal.jm.b options) {
    // options.b.e_2 is taken as a count of milliseconds, so 5000 becomes a five-second Duration.
    // settings go to the session itself and not to jq.c.
    return new ChimeSession<S>(
        message,
        settings,
        new com.google.android.libraries.navigation.internal.jq.c<S>(
            message,
            Duration.millis(options.b.e_2),
            this.handler.a(),
            this.chime.a(),
            this.auth));
  }
}
