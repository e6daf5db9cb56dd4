/*
 * Holds one shared AdasProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class FirstProviderHolder {
  public static final AdasProvider instance = new AdasProvider();
}
