/*
 * Supplies the fixed xe.a value PRODUCTION through the ahj.f a() method, after passing it through
 * g.b.
 */
package com.google.android.libraries.navigation.internal.chime;

public final class ChimeConfigFactory implements com.google.android.libraries.navigation.internal.ahj.f {

  private static com.google.android.libraries.navigation.internal.xe.a defaultConfig() {
    return com.google.android.libraries.navigation.internal.ahj.g.b(
        com.google.android.libraries.navigation.internal.xe.a.PRODUCTION);
  }

  /**
   * Takes no inputs, so every call passes the same constant to g.b.
   */
  @Override
  public final Object a() {
    return defaultConfig();
  }
}
