/*
 * Supplies an en value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * K() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.en;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class EnProvider implements f {
  private final a<h> hProvider;

  private EnProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractEn(hProvider.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static EnProvider create(a<h> hProvider) {
    return new EnProvider(hProvider);
  }

  private static en extractEn(h instance) {
    return g.b(instance.K());
  }
}
