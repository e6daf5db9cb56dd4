/*
 * Supplies an es value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * L() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.es;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class EsProvider implements f {
  private final a<h> hProvider;

  private EsProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractEs(hProvider.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static EsProvider create(a<h> hProvider) {
    return new EsProvider(hProvider);
  }

  private static es extractEs(h instance) {
    return g.b(instance.L());
  }
}
