package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adm.r;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.iy.h;

public final class StubProvider implements f {
  // Only the static accessor is usable; instance provision is not supported.
  @Override
  public Object a() {
    throw new NoSuchMethodError();
  }

  /**
   * Static, so it works without ever calling a(); reads the r from f() of the given h.
   */
  public static r extractValue(h instance) {
    return g.b(instance.f());
  }
}
