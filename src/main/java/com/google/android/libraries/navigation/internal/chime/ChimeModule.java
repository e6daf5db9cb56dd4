/*
 * Exposes one shared ChimeRegistryFactory, made once at class initialization.
 */
package com.google.android.libraries.navigation.internal.chime;

public final class ChimeModule {

  public static final ChimeRegistryFactory FACTORY = new ChimeRegistryFactory();
}
