/*
 * Holds one shared CrisisProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class CrisisHolder {
  public static final CrisisProvider instance = new CrisisProvider();
}
