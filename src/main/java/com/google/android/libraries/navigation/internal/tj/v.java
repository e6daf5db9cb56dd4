/*
 * Creates the per-route th.j by wrapping the route in y, together with an o that gets this
 * factory's loader and context and the direction factory passed to each call.
 */
package com.google.android.libraries.navigation.internal.tj;

import android.content.Context;

/**
 * Factory for instances of {@link com.google.android.libraries.navigation.internal.th.j}.
 */
public final class v implements com.google.android.libraries.navigation.internal.th.l {
  private final com.google.android.libraries.navigation.internal.fw.f a;
  private final Context b;

  public v(
      com.google.android.libraries.navigation.internal.fw.f loader,
      Context context) {
    this.a = loader;
    this.b = context;
  }

  @Override
  public com.google.android.libraries.navigation.internal.th.j a(
      com.google.android.libraries.navigation.internal.tp.a route,
      com.google.android.libraries.navigation.internal.th.a directionControllerFactory) {
    return new y(
        route,
        new o(a, b, directionControllerFactory));
  }
}
