/*
 * Holds one shared EnableFeaturesProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class EnableFeaturesHolder {
  public static final EnableFeaturesProvider instance = new EnableFeaturesProvider();
}
