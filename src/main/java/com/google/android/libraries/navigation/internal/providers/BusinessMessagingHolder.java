/*
 * Holds one shared BusinessMessagingProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class BusinessMessagingHolder {
  public static final BusinessMessagingProvider instance = new BusinessMessagingProvider();
}
