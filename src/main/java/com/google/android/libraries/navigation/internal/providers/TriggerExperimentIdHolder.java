/*
 * Holds one shared TriggerExperimentIdProvider in a public static final field.
 */
package com.google.android.libraries.navigation.internal.providers;

public final class TriggerExperimentIdHolder {
  public static final TriggerExperimentIdProvider instance = new TriggerExperimentIdProvider();
}
