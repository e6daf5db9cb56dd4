/*
 * Holds one shared VectorMapsProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class VectorMapsHolder {
  public static final VectorMapsProvider instance = new VectorMapsProvider();
}
