/*
 * Supplies a gd value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * d() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adi.gd;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class GdProvider implements f {
  private final a<h> hProvider;

  private GdProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractGd(hProvider.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static GdProvider create(a<h> hProvider) {
    return new GdProvider(hProvider);
  }

  private static gd extractGd(h instance) {
    return g.b(instance.d());
  }
}
