/*
 * Holds one shared ChimeConfigFactory, created when the class initializes.
 */
package com.google.android.libraries.navigation.internal.chime;

public final class ChimeConfigModule {

  public static final ChimeConfigFactory instance = new ChimeConfigFactory();
}
