/*
 * Adapts one indoor level from the re package to the dd interface. a() calls the level's own a()
 * method, while b() and c() return its fields b and c_3 directly.
 */
package com.google.android.libraries.navigation.internal.phoenix;

import com.google.android.libraries.navigation.internal.acj.r;
import com.google.android.libraries.navigation.internal.featurelayer.dd;

public final class IndoorLevelAdapter implements dd {

  private final com.google.android.libraries.navigation.internal.re.d level;

  public IndoorLevelAdapter(com.google.android.libraries.navigation.internal.re.d phoenixIndoorLevel) {
    this.level = r.a(phoenixIndoorLevel, "phoenixIndoorLevel");
  }

  @Override
  public final Object a() {
    return this.level.a();
  }

  @Override
  public final String b() {
    return this.level.b;
  }

  @Override
  public final String c() {
    return level.c_3;
  }
}
