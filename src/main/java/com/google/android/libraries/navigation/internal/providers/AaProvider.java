/*
 * Supplies an aa value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * h() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adm.aa;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class AaProvider implements f {
  private final a<h> hProvider;

  private AaProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractAa(hProvider.a());
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static AaProvider create(a<h> hProvider) {
    return new AaProvider(hProvider);
  }

  private static aa extractAa(h instance) {
    return g.b(instance.h());
  }
}
