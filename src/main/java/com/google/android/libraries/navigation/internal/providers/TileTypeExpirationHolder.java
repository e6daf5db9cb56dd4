/*
 * Holds one shared TileTypeExpirationProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class TileTypeExpirationHolder {
  public static final TileTypeExpirationProvider instance = new TileTypeExpirationProvider();
}
