/*
 * Holds one shared CarProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class CarHolder {
  public static final CarProvider instance = new CarProvider();
}
