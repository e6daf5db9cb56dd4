/*
 * Holds one shared TrafficProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class TrafficHolder {
  public static final TrafficProvider instance = new TrafficProvider();
}
