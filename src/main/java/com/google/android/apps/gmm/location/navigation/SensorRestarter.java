/*
 * Holds a sensor hub and a provider status and, on each apply() call, passes both together with
 * the current restartRequested flag to SensorRestartHandler.apply.
 */
package com.google.android.apps.gmm.location.navigation;

public final class SensorRestarter {
  /**
   * Public and mutable, starting as false. apply() reads it at call time, so a change takes effect
   * only on the next apply() call.
   */
  public boolean restartRequested = false;
  private final com.google.android.libraries.navigation.internal.mm.a sensorHub;
  private final ProviderStatus providerState;

  public SensorRestarter(com.google.android.libraries.navigation.internal.mm.a sensorHub, ProviderStatus providerState) {
    this.sensorHub = sensorHub;
    this.providerState = providerState;
  }

  public void apply() {
    SensorRestartHandler.apply(sensorHub, providerState, restartRequested);
  }
}
