package com.google.android.libraries.navigation.internal.sensors;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.google.android.apps.gmm.location.navigation.ProviderStartReporter;
import com.google.android.apps.gmm.location.navigation.ProviderStatus;

/**
 * Posts beacon sightings to the event bus.
 */
public final class BeaconScanner {

  /** The underlying beacon scanner. */
  private final BleScanner scanner;

  public final com.google.android.libraries.navigation.internal.eventbus.EventBus eventBus;  // Bus for items from this sensor

  public BeaconScanner(com.google.android.libraries.navigation.internal.eventbus.EventBus eventBus, Context app, com.google.android.libraries.navigation.internal.beacon.BeaconManagerFactory beaconManagerFactory,
      BluetoothAdapter bluetoothAdapter) {
    this.eventBus = eventBus;
    // The callback keeps this instance so it can post on eventBus and report to sink.
    this.scanner = new BleScanner(
        new BeaconScannerCallback(this), app, beaconManagerFactory, bluetoothAdapter, false);
  }

  /**
   * Tell the scanner which beacons are relevant.
   */
  public void setBeaconFilter(BeaconIdsEvent event) {
    scanner.setBeaconFilter(event);
  }

  /**
   * The current sink for reporting on provider startup.
   */
  public com.google.android.libraries.navigation.internal.metricsink.Params sink;

  /**
   * Start listening for relevant beacons.
   */
  public void start(com.google.android.libraries.navigation.internal.metricsink.Params params) {
    // Must run on the checked thread. Adapter presence is always reported as true, and the filter
    // subscription is registered before the scanner starts.
    com.google.android.libraries.navigation.internal.threadcheck.ThreadCheck.INSTANCE.verify();
    this.sink = params;
    ProviderStartReporter.reportStart(
        sink, ProviderStatus.BLUETOOTH_ADAPTER_PRESENT, true);
    BeaconEventSubscriber.register(eventBus, this);
    this.scanner.start();
  }

  /**
   * Stop scanning for nearby beacons.
   */
  public void stop() {
    com.google.android.libraries.navigation.internal.threadcheck.ThreadCheck.INSTANCE.verify();
    // This removes the subscription that BeaconEventSubscriber.register keyed by this instance.
    eventBus.unregister(this);    // Stop listening for inputs
    scanner.stop();         // Stop the scanner itself
    // After stop, scanner callbacks pass a null sink.
    sink = null;
  }
}
