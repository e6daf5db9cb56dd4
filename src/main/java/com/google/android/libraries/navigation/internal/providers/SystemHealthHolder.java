/*
 * Holds one shared SystemHealthProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class SystemHealthHolder {
  public static final SystemHealthProvider instance = new SystemHealthProvider();
}
