/*
 * Holds one shared ServerSettingProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class ServerSettingHolder {
  public static final ServerSettingProvider instance = new ServerSettingProvider();
}
