/*
 * Holds one shared SqliteTileCacheProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class TileCacheHolder {
  public static final SqliteTileCacheProvider instance = new SqliteTileCacheProvider();
}
