package com.google.android.libraries.navigation.internal.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.google.android.apps.gmm.location.navigation.ProviderStartReporter;
import com.google.android.apps.gmm.location.navigation.ProviderStatus;
import com.google.android.libraries.navigation.internal.metrics.CounterMetric;

/**
 * Posts barometric pressure readings to the event bus.
 */
public final class PressureSensor implements SensorEventListener {
  private static final com.google.android.libraries.navigation.internal.aaf.g logger = com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/ep/c");

  // A handle to the device sensor manager
  private final SensorManager sensorManager;

  // The pressure sensor
  private final Sensor pressureSensor;

  // For listener callbacks
  private final com.google.android.libraries.navigation.internal.eventbus.EventBus eventBus;

  // For tracking current time
  private final com.google.android.libraries.navigation.internal.clock.Clock clock;

  // Sensor timestamp, in nanoseconds, of the most-recently-accepted barometer reading.
  private long lastSampleTime = 0L;

  // The current event sink
  private com.google.android.libraries.navigation.internal.metricsink.Params sink;

  public PressureSensor(
      com.google.android.libraries.navigation.internal.eventbus.EventBus eventBus,
      SensorManager sensorManager,
      com.google.android.libraries.navigation.internal.clock.Clock clock) {
    this.eventBus = eventBus;
    this.clock = clock;
    this.sensorManager = sensorManager;
    // This is null on devices without a barometer; start then reports failure and registers
    // nothing.
    pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
  }

  /**
   * The sensor event callback.
   */
  @Override
  public void onSensorChanged(SensorEvent event) {
    final float[] sensorData = event.values;

    // Only pressure events that carry a value.
    if ((event.sensor.getType() == Sensor.TYPE_PRESSURE) && sensorData.length > 0) {
      // Accept at most one reading per 900 ms.
      if (event.timestamp - lastSampleTime < 900000000) {
        // The window uses sensor timestamps, not the clock.
        return;
      }
      // Only accepted readings move the window. Starting from 0, the first reading passes once its
      // timestamp reaches 0.9 s.
      lastSampleTime = event.timestamp;

      // We hoist up the time to be within [my time] - 500ms or better (for laggy events).
      final long referenceTimeMillis = 500;
      final long nowMillis = clock.elapsedRealtimeMillis();
      // Converts nanoseconds to milliseconds. For example, with now at 20,000 ms, a reading at
      // 19,200 ms is hoisted to 19,500 ms.
      final long pressureTimeMillis = event.timestamp / 1000000;
      final long oldestTimeMillis = nowMillis - referenceTimeMillis;
      final long eventTimeMillis = (pressureTimeMillis < oldestTimeMillis) ?
          oldestTimeMillis : pressureTimeMillis;
      if (eventTimeMillis != pressureTimeMillis && sink != null) {
        ((CounterMetric) sink
            .metric(com.google.android.libraries.navigation.internal.metricdefs.EnumMetrics.LOCATION_FILTER_EVENTS))
            .increment(
                com.google.android.apps.gmm.location.navigation.LocationFilterEvent.LAGGY_PRESSURE_TIME_HOISTED.code);
      }
      // The sensor reports hectopascals; for example, 1013.25 hPa becomes 101,325 Pa.
      final float pascals = 100 * sensorData[0];
      eventBus.post(
          new PressureEvent(eventTimeMillis, pascals));
    }
  }
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  /** Start listening to the barometric pressure sensor. */
  public void start(com.google.android.libraries.navigation.internal.metricsink.Params sink) {
    this.sink = sink;

    if (pressureSensor == null) {
      // Signal failure.
      ProviderStartReporter.reportStart(
          sink,
          ProviderStatus.PRESSURE_STARTED,
          false);
      return;
    }

    Handler handler = new Handler();

    // The sampling period of 1,000,000 µs requests one reading per second, delivered on the
    // calling thread's Looper.
    boolean success =
        sensorManager.registerListener(
            this, pressureSensor, 1000000, handler);
    Boolean.valueOf(success);

    ProviderStartReporter.reportStart(
        sink,
        ProviderStatus.PRESSURE_STARTED,
        success);
  }

  /**
   * Stop listening to the barometric pressure sensor.
   */
  public void stop() {
    sensorManager.unregisterListener(this);
  }
}
