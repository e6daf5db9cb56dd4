/*
 * Supplies a w value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * g() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adm.w;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class GProvider implements f {
  private final a<h> hProvider;

  private GProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractG(hProvider.a());
  }

  public static GProvider create(a<h> hProvider) {
    return new GProvider(hProvider);
  }

  /**
   * This is public and static, so code that already holds an h can read the same value without a
   * provider instance.
   */
  public static w extractG(h instance) {
    return g.b(instance.g());
  }
}
