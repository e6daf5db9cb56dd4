package com.google.android.libraries.navigation.internal.sensors;

/**
 * A barometric pressure reading.
 */
public final class PressureEvent extends com.google.android.libraries.navigation.internal.eventlog.LoggableEvent implements com.google.android.libraries.navigation.internal.events.Event {
  /** The time of the reading, in milliseconds. */
  public final long timeMs;

  /** Raw pressure readings. */
  public final float pascals;

  /** Approximate altitude in meters for the given pressure. */
  private static double pressureToAltitude(float pressure) {
    // Takes pressure in pascals. For example, 101,325 Pa gives about 0 m and 90,000 Pa about 990
    // m.
    return 44331.5 - Math.pow(pressure, 0.190263) * 4946.62;
  }

  /**
   * Create a pressure event.
   *
   * @param pressureTimeMillis the time the event occurred.
   * @param pascals the pressure in Pascals
   */
  public PressureEvent(long pressureTimeMillis, float pascals) {
    timeMs = pressureTimeMillis;
    this.pascals = pascals;
  }

  @Override
  public com.google.android.libraries.navigation.internal.eventlog.LogEntry toLogEntry() {
    return new com.google.android.libraries.navigation.internal.eventlog.NamedLogEntry("pressure")
        .with("timeMs", timeMs)
        .with("pascals", pascals);
  }

  @Override
  public String toString() {
    // Unlike the log entry, toString also prints the derived altitude.
    return com.google.android.libraries.navigation.internal.aab.am.a(this)
        .a("timeMs", timeMs)
        .a("pascals", pascals)
        .a("relative meters", pressureToAltitude(pascals))
        .toString();
  }
}
