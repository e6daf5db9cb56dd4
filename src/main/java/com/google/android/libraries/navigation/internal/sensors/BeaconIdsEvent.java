package com.google.android.libraries.navigation.internal.sensors;

import java.util.Set;
import java.util.UUID;

/**
 * Supplies relevant beacon identifiers to the beacon scanner.
 */
public final class BeaconIdsEvent
    implements com.google.android.libraries.navigation.internal.events.Event {
  /**
   * The ids of the beacons to scan for.
   */
  public final Set<UUID> beaconIds;

  /**
   * Keeps the caller's set without copying, so later changes to it show through here.
   */
  public BeaconIdsEvent(Set<UUID> beaconIds) {
    this.beaconIds = beaconIds;
  }
}
