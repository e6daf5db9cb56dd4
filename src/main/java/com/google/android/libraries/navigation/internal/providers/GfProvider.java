/*
 * Supplies a gf value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * N() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.gf;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class GfProvider implements f {
  private final a<h> hProvider;

  private GfProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractGf(hProvider.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static GfProvider create(a<h> hProvider) {
    return new GfProvider(hProvider);
  }

  private static gf extractGf(h instance) {
    return g.b(instance.N());
  }
}
