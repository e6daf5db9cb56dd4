/*
 * Each a() call returns a fresh ChimeTypeRegistry, so no instance is shared between calls.
 */
package com.google.android.libraries.navigation.internal.chime;

public final class ChimeRegistryFactory implements com.google.android.libraries.navigation.internal.ahj.f {

  @Override
  public final Object a() {
    return new ChimeTypeRegistry();
  }
}
