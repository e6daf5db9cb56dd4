/*
 * Adapts a y<df> to the TileSource interface: load hands the given ae<h, df> straight to the
 * delegate's a method and returns the w<df> it gives back. wrap builds such an adapter and
 * packages it as an a<TileSource> through e.a.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.adm.df;
import com.google.android.libraries.navigation.internal.ahj.e;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;
import com.google.android.libraries.navigation.internal.jb.w;
import com.google.android.libraries.navigation.internal.jb.y;

public final class TileSourceFactory implements TileSource {
  /**
   * This is set once at construction, and every load call goes through it.
   */
  private final y<df> delegate;

  private TileSourceFactory(y<df> delegate) {
    this.delegate = delegate;
  }

  @Override
  public w<df> load(ae<h, df> pointerProvider) {
    return delegate.a(pointerProvider);
  }

  public static <T> a<TileSource> wrap(y<df> delegate) {
    return e.a(new TileSourceFactory(delegate));
  }
}
