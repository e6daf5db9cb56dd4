/*
 * Holds one shared ApiProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class ApiHolder {
  public static final ApiProvider instance = new ApiProvider();
}
