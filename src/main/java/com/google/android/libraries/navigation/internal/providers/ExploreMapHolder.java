/*
 * Holds one shared ExploreMapProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class ExploreMapHolder {
  public static final ExploreMapProvider instance = new ExploreMapProvider();
}
