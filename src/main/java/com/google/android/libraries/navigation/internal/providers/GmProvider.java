/*
 * Supplies a gm value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * O() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.gm;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class GmProvider implements f {
  private final a<h> hProvider;

  private GmProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractGm(hProvider.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static GmProvider create(a<h> hProvider) {
    return new GmProvider(hProvider);
  }

  private static gm extractGm(h instance) {
    return g.b(instance.O());
  }
}
