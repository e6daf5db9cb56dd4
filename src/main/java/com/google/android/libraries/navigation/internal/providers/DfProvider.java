/*
 * Supplies a df value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * u() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adm.df;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class DfProvider implements f {
  private final a<h> hProvider;

  private DfProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractDf(hProvider.a());
  }

  public static DfProvider create(a<h> hProvider) {
    return new DfProvider(hProvider);
  }

  /**
   * Reads the same h.u() accessor that TileSourceHelper passes to a TileSource as h::u.
   */
  private static df extractDf(h instance) {
    return g.b(instance.u());
  }
}
