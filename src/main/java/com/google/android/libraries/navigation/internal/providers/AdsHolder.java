/*
 * Holds one shared AdsProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class AdsHolder {
  public static final AdsProvider instance = new AdsProvider();
}
