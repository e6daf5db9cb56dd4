/*
 * Implements f so that every call to a() returns the constant dd.a.TILE_TYPE_EXPIRATION after
 * passing it through g.b; it holds no state.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.ahd.dd;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;

public final class TileTypeExpirationProvider implements f {
  @Override
  public Object a() {
    return provide();
  }

  private static dd.a provide() {
    return g.b(dd.a.TILE_TYPE_EXPIRATION);
  }
}
