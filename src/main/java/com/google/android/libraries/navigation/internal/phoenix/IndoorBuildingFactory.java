/*
 * Static helper that returns a new IndoorBuildingAdapter, typed as db, for each indoor building
 * passed in.
 */
package com.google.android.libraries.navigation.internal.phoenix;

import com.google.android.libraries.navigation.internal.featurelayer.db;

/**
 * Provides helper methods for building Indoor objects.
 */
final class IndoorBuildingFactory {

  public static final IndoorBuildingFactory INSTANCE = new IndoorBuildingFactory();

  public static db createIndoorBuilding(
      com.google.android.libraries.navigation.internal.re.b phoenixIndoorBuilding) {
    return new IndoorBuildingAdapter(phoenixIndoorBuilding);
  }

  /**
   * createIndoorBuilding is static, so callers need no instance, INSTANCE included.
   */
  private IndoorBuildingFactory() {}
}
