/*
 * Supplies an ek value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * J() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.ek;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class EkProvider implements f {
  private final a<h> hProvider;

  private EkProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractEk(hProvider.a());
  }

  public static EkProvider create(a<h> hProvider) {
    return new EkProvider(hProvider);
  }

  /**
   * This is public and static, so code that already holds an h can read the same value without a
   * provider instance.
   */
  public static ek extractEk(h instance) {
    return g.b(instance.J());
  }
}
