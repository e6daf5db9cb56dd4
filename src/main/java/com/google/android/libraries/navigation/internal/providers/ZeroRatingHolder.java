/*
 * Holds one shared ZeroRatingProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class ZeroRatingHolder {
  public static final ZeroRatingProvider instance = new ZeroRatingProvider();
}
