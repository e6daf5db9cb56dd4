/*
 * Produces the URL for the environment held in its provider. Each a() call reads the xe.a value,
 * parses its c string through ChimeChannelFactory.parseUrl, and passes the resulting URL through
 * g.b. A malformed string surfaces as the RuntimeException thrown by parseUrl.
 */
package com.google.android.libraries.navigation.internal.chime;

import java.net.URL;

public final class ChimeUrlFactory implements com.google.android.libraries.navigation.internal.ahj.f {
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.xe.a> environment;

  public static ChimeUrlFactory create(
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.xe.a> environment) {
    return new ChimeUrlFactory(environment);
  }

  @Override
  public final Object a() {
    return this.createUrl();
  }

  private static URL buildUrl(com.google.android.libraries.navigation.internal.xe.a environment) {
    return com.google.android.libraries.navigation.internal.ahj.g.b(ChimeChannelFactory.parseUrl(environment));
  }

  private final URL createUrl() {
    return buildUrl(this.environment.a());
  }

  private ChimeUrlFactory(
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.xe.a> environment) {
    this.environment = environment;
  }
}
