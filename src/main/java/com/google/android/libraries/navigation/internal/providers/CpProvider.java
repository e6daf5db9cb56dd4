/*
 * Supplies a cp value on demand: each call to a() obtains an h from the injected a<h>, reads its
 * p() result and returns that after passing it through g.b.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adm.cp;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class CpProvider implements f {
  private final a<h> hProvider;

  private CpProvider(a<h> hProvider) {
    this.hProvider = hProvider;
  }

  @Override
  public Object a() {
    return extractCp(hProvider.a());
  }

  public static CpProvider create(a<h> hProvider) {
    return new CpProvider(hProvider);
  }

  /**
   * This is public and static, so code that already holds an h can read the same value without a
   * provider instance.
   */
  public static cp extractCp(h instance) {
    return g.b(instance.p());
  }
}
