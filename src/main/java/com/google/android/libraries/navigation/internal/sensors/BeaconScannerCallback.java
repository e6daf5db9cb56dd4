package com.google.android.libraries.navigation.internal.sensors;

import com.google.android.apps.gmm.location.navigation.ProviderStartReporter;
import com.google.android.apps.gmm.location.navigation.ProviderStatus;
import com.google.android.libraries.navigation.internal.threadcheck.ThreadCheck;

/**
 * Provides the Beacon callbacks.
 */
final class BeaconScannerCallback implements BleScanner.Callback {
  private final BeaconScanner owner;  // the scanner that owns this callback
  BeaconScannerCallback(BeaconScanner owner) {
    this.owner = owner;
  }
  /** Propagate received information onto the event bus. */
  @Override
  public void onBeacon(long beaconLat, long beaconLng, int beaconRssi,
      int beaconAmbiguity, long beaconTimeMillis) {
    // Unlike the start callbacks, this posts without a thread check.
    owner.eventBus.post(new BeaconEvent(
        beaconLat, beaconLng, beaconRssi,
        beaconAmbiguity, beaconTimeMillis));
  }

  /** Propagate a failure to start the sensor back to the event sink. */
  @Override
  public void onStartFailed(ProviderStatus cause) {
    ThreadCheck.INSTANCE.verify();

    // The failed start and its cause are both reported. The sink is then dropped, so any later
    // callback passes null.
    ProviderStartReporter.reportStart(
        owner.sink,
        ProviderStatus.BLE_BEACON_STARTED, false);
    ProviderStartReporter.reportFailure(
        owner.sink, cause);
    owner.sink = null;
  }

  // Propagation of success to Beacon startup.
  @Override
  public void onStarted() {
    ThreadCheck.INSTANCE.verify();

    // After reporting success, the sink is dropped, so later start callbacks pass null.
    ProviderStartReporter.reportStart(
        owner.sink, ProviderStatus.BLE_BEACON_STARTED, true);
    owner.sink = null;
  }
}
