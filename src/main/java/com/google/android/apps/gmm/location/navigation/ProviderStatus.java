/*
 * Lists start or not-started outcomes for several location and sensor sources, Bluetooth adapter
 * and BLE failure states, and session flags, each with a fixed integer code.
 */
package com.google.android.apps.gmm.location.navigation;

/** Enum values representing status of various providers. */
public enum ProviderStatus {
  GPS_STARTED(1),
  GPS_NOT_STARTED(2),
  NETWORK_STARTED(3),
  NETWORK_NOT_STARTED(4),
  PASSIVE_STARTED(5),
  PASSIVE_NOT_STARTED(6),
  FLP_STARTED(7),
  FLP_NOT_STARTED(8),
  BLE_BEACON_STARTED(9),
  BLE_BEACON_NOT_STARTED(10),
  ROTATION_VECTOR_STARTED(11),
  ROTATION_VECTOR_NOT_STARTED(12),
  PRESSURE_STARTED(13),
  PRESSURE_NOT_STARTED(14),
  BLUETOOTH_ADAPTER_PRESENT(15),
  BLUETOOTH_ADAPTER_NOT_PRESENT(16),
  BLE_NO_PERMISSION(17),
  BLE_SEC_EXCEPTION(18),
  BLE_NO_SCANNER(19),
  BLE_ILLEGAL_STATE(20),
  BLE_NEVER_STARTED(21),
  GNSS_STATUS_STARTED(22),
  GNSS_STATUS_NOT_STARTED(23),
  SESSION_WITH_WHEEL_SPEED(24),
  SESSION_WITHOUT_WHEEL_SPEED(25),
  SESSION_WITH_PROJECTED_LOCATION(26),
  SESSION_WITHOUT_PROJECTED_LOCATION(27);

  /**
   * Codes run from 1 to 27 in declaration order, so each code equals ordinal() plus 1. Because the
   * codes are explicit, reordering constants would break that equality but leave each constant's
   * code unchanged.
   */
  public final int code;

  private ProviderStatus(int code) {
    this.code = code;
  }
}
