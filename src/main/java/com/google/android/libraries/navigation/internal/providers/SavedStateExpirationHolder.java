/*
 * Holds one shared SavedStateExpirationProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class SavedStateExpirationHolder {
  public static final SavedStateExpirationProvider instance = new SavedStateExpirationProvider();
}
