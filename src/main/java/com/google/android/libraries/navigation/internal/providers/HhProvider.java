/*
 * Supplies an hh value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * Q() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.hh;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class HhProvider implements f {
  private final a<h> hProvider;

  private HhProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractHh(hProvider.a());
  }

  public static HhProvider create(a<h> hProvider) {
    return new HhProvider(hProvider);
  }

  /**
   * This is public and static, so code that already holds an h can read the same value without a
   * provider instance.
   */
  public static hh extractHh(h instance) {
    return g.b(instance.Q());
  }
}
