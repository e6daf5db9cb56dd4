/*
 * Supplies an ej value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * I() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.ej;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class EjProvider implements f {
  private final a<h> hProvider;

  private EjProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractEj(hProvider.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static EjProvider create(a<h> hProvider) {
    return new EjProvider(hProvider);
  }

  private static ej extractEj(h instance) {
    return g.b(instance.I());
  }
}
