/*
 * Supplies a j<df> on demand: each call to a() takes the TileSource from the injected
 * a<TileSource>, resolves it through TileSourceHelper.resolveSource, which loads it with h::u, and
 * returns the result after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adm.df;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.j;

public final class TileSourceProvider implements f {
  private final a<TileSource> tileSourceHolder;

  private TileSourceProvider(a<TileSource> tileSourceHolder) {
    this.tileSourceHolder = tileSourceHolder;
  }

  @Override
  public Object a() {
    return extractTileSource(tileSourceHolder.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static TileSourceProvider create(a<TileSource> tileSourceHolder) {
    return new TileSourceProvider(tileSourceHolder);
  }

  private static j<df> extractTileSource(TileSource instance) {
    return g.b(TileSourceHelper.resolveSource(instance));
  }
}
