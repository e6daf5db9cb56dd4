/*
 * Creates one n per route step, giving each a fresh set of helpers built from the shared loader,
 * context and direction factory held in this factory.
 */
package com.google.android.libraries.navigation.internal.tj;

import android.content.Context;

/**
 * Implementation of {@link com.google.android.libraries.navigation.internal.th.h} that produces
 * instances of {@link n}.
 *
 */
public final class o implements com.google.android.libraries.navigation.internal.th.h {

  private final com.google.android.libraries.navigation.internal.fw.f a;
  private final Context b;
  private final com.google.android.libraries.navigation.internal.th.a c;

  @Override
  public com.google.android.libraries.navigation.internal.th.i a(
      com.google.android.libraries.navigation.internal.tp.a segment, int index) {
    // One h instance is shared by f, k and n, so names in times, annotations and the step itself
    // are formatted by the same formatter.
    h nameFormatter = new h();
    return new n(
        b, segment, index, new s(a),
        new f(a, nameFormatter),
        new k(b, nameFormatter), c, nameFormatter,
        new g());
  }

  public o(
      com.google.android.libraries.navigation.internal.fw.f loader,
      Context context,
      com.google.android.libraries.navigation.internal.th.a directionFactory) {
    this.a = loader;
    this.b = context;
    this.c = directionFactory;
  }
}
