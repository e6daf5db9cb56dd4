/*
 * Builds a ChimeService on each a() call from four provider fields. The handler and chime
 * providers are wrapped by ahj.c.a before use, and auth is passed on as it is. Only create can
 * construct an instance, because the constructor is private.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.adm.w;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.ix.j;

public final class ChimeServiceFactory implements com.google.android.libraries.navigation.internal.ahj.f {
  private final a<ChimeConverterLookup> handlerProvider;
  private final a<j> chimeProvider;
  private final a<w> auth;
  private final a<com.google.android.libraries.navigation.internal.mm.a> extraProvider;

  @Override
  public final Object a() {
    return this.createService();
  }

  public static ChimeServiceFactory create(
      a<ChimeConverterLookup> handlerProvider,
      a<j> chimeProvider,
      a<w> auth,
      a<com.google.android.libraries.navigation.internal.mm.a> extraProvider) {
    return new ChimeServiceFactory(handlerProvider, chimeProvider, auth, extraProvider);
  }

  // The extra dependency is resolved but not passed on to the service.
  private static ChimeService newService(
      com.google.android.libraries.navigation.internal.ahg.a<ChimeConverterLookup> handler,
      com.google.android.libraries.navigation.internal.ahg.a<j> chime,
      a<w> auth,
      com.google.android.libraries.navigation.internal.mm.a extra) {
    return new ChimeService(handler, chime, auth);
  }

  private ChimeService createService() {
    // ahj.c.a turns each a into the ahg.a type that ChimeService's constructor expects, while auth
    // stays an a.
    return newService(
        com.google.android.libraries.navigation.internal.ahj.c.a(this.handlerProvider),
        com.google.android.libraries.navigation.internal.ahj.c.a(this.chimeProvider),
        this.auth,
        this.extraProvider.a());
  }

  private ChimeServiceFactory(
      a<ChimeConverterLookup> handlerProvider,
      a<j> chimeProvider,
      a<w> auth,
      a<com.google.android.libraries.navigation.internal.mm.a> extraProvider) {
    this.handlerProvider = handlerProvider;
    this.chimeProvider = chimeProvider;
    this.auth = auth;
    this.extraProvider = extraProvider;
  }
}
