package com.google.android.libraries.navigation.internal.sensors;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.apps.gmm.location.navigation.ProviderStartReporter;
import com.google.android.apps.gmm.location.navigation.ProviderStatus;
import com.google.android.libraries.navigation.internal.abe.ap;
import com.google.android.libraries.navigation.internal.abe.bf;
import com.google.android.libraries.navigation.internal.metrics.CounterMetric;
import com.google.android.libraries.navigation.internal.threading.AppThread;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Feeds locations from the Android location providers to the event bus.
 */
public final class LocationSource implements LocationSensor {

  /** A shared {@code Logger} for convenience. */
  public static final com.google.android.libraries.navigation.internal.aaf.g logger = com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/ep/b");

  public final com.google.android.libraries.navigation.internal.eventbus.EventBus eventBus;  // hub to receive output
  public final com.google.android.libraries.navigation.internal.location.SystemLocationManager locationManager;  // Android location access

  private final bf executor;
  public com.google.android.libraries.navigation.internal.metricsink.Params sink;  // current event sink
  public final com.google.android.libraries.navigation.internal.clock.Clock clock;  // current time source

  // keep track of the current sensor state.
  private Looper looper = null;
  private boolean started = false;
  private LocationSensor.ProviderPreference preferredProviders = LocationSensor.ProviderPreference.GPS_AND_NETWORK;
  private Future<?> startTask = ap.a();

  // clock time, in nanoseconds, of the last listener re-registration.
  public long lastReregisterNanos = 0;

  // GPS listener
  private final ProviderListener gpsListener = new ProviderListener("gps", ProviderStatus.GPS_STARTED);

  // Network listener
  private final ProviderListener networkListener =
      new ProviderListener("network", ProviderStatus.NETWORK_STARTED);

  // passive listener
  private final ProviderListener passiveListener =
      new ProviderListener("passive", ProviderStatus.PASSIVE_STARTED);

  @Override
  public String toString() {
    return com.google.android.libraries.navigation.internal.aab.am.a(this)
        .a("isStarted", started)
        .a("preferredProviders", preferredProviders)
        .a("gps", gpsListener.toString())
        .a("network", networkListener.toString())
        .a("passive", passiveListener.toString())
        .toString();
  }

  /** A listener for the locations. */
  final class ProviderListener implements LocationListener {
    // true if location updates are currently active
    private boolean updatesActive;
    // true once the registration result has been reported to the event sink
    private boolean notified;

    // the time that we last got a location update; this is initialized in such a way that
    // the first location update will pass the rate limit.
    private long lastUpdateNanos = Long.MIN_VALUE / 2;

    private final String provider;  // the Android provider string
    private final ProviderStatus startStat;  // the status reported when registration is attempted

    @Override
    public String toString() {
      return com.google.android.libraries.navigation.internal.aab.am.a(this)
          .a("provider", provider)
          .a("updatesActive", updatesActive)
          .toString();
    }
    /**
     * @param provider the location provider to pass to Android
     */
    ProviderListener(String provider, ProviderStatus startStat) {
      this.provider = provider;
      this.startStat = startStat;
    }

    /**
     * Calling this when not registered only clears the flag. A SecurityException from
     * removeUpdates is swallowed, and the listener is still marked inactive.
     */
    final void unregister() {
      if (updatesActive) {
        try {
          locationManager.removeUpdates(this);
          com.google.android.libraries.navigation.internal.metricdefs.MetricDef.Count stat = com.google.android.libraries.navigation.internal.metricdefs.LocationMetrics.PROVIDER_UNREGISTERED;
        } catch (SecurityException ignored) {}
      }
      updatesActive = false;
    }

    @Override
    public void onLocationChanged(Location loc) {
      if (loc != null) {
        // drop updates that arrive less than 800 ms after the previous one
        final long nowNanos = clock.elapsedRealtimeNanos();
        // Because lastUpdateNanos starts at Long.MIN_VALUE / 2, this subtraction cannot overflow,
        // so the first fix passes. After that, a fix 1200 ms after the last posted one passes and
        // one 700 ms after is dropped.
        if ((nowNanos - lastUpdateNanos) / 1000000L <
            800) {
          return;
        }

        // If the location timestamp is [implausibly] far behind, we hoist its
        // time up to code time minus a reference latency.
        final long locTimeNanos = loc.getElapsedRealtimeNanos();
        // The timestamp is clamped to 0.5 s before now. For example, with now at 10.0 s, a fix
        // stamped 9.2 s is moved to 9.5 s. The caller's Location object is changed in place.
        final long referenceTimeNanos = 500000000L;
        final long oldestTimeNanos = nowNanos - referenceTimeNanos;
        if (locTimeNanos < oldestTimeNanos) {
          loc.setElapsedRealtimeNanos(oldestTimeNanos);
          if (sink != null) {
            ((CounterMetric) sink
                .metric(com.google.android.libraries.navigation.internal.metricdefs.EnumMetrics.LOCATION_FILTER_EVENTS))
                .increment(com.google.android.apps.gmm.location.navigation.LocationFilterEvent.LAGGY_LOCATION_TIME_HOISTED.code);
          }
        }

        eventBus.post(LocationEvent.fromLocation(loc));
        // Only posted fixes move the 800 ms window; dropped fixes leave it where it is.
        lastUpdateNanos = nowNanos;

        // Counts fixes posted within 1.3 s after lastReregisterNanos, and only while a sink is
        // set.
        if (sink != null && nowNanos - lastReregisterNanos < 1300000000L) {
          ((CounterMetric) sink
              .metric(com.google.android.libraries.navigation.internal.metricdefs.EnumMetrics.LOCATION_FILTER_EVENTS))
              .increment(com.google.android.apps.gmm.location.navigation.LocationFilterEvent.FIXED_BY_LOCATION_REREGISTER.code);
        }
      }
    }

    @Override
    public void onProviderDisabled(String provider) {
      // nothing
    }

    @Override
    public void onProviderEnabled(String provider) {
      // nothing
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
      // nothing
    }

    /** Requests updates from the provider on the given {@code Looper}, if the provider exists. */
    final void register(Looper looper) {
      // An early return while active means a provider is requested at most once per registration.
      if (updatesActive) {
        return;  // already listening
      }
      List<String> providers = locationManager.getAllProviders();
      boolean active = false;
      // A null provider list, or a provider absent from the device, is reported as a failed start.
      if (providers != null && providers.contains(provider)) {
        try {
          // This call can fail SecurityException if the process does not have the needed
          // location-provider permission.
          locationManager.requestLocationUpdates(
              provider,
              900,  // allow anything after 900 ms
              0,  // allow any distance of motion
              this,  // listener object
              looper);  // and the Looper
          // The flag is set only after the request returns, so a SecurityException leaves the
          // listener inactive.
          updatesActive = true ;
          com.google.android.libraries.navigation.internal.metricdefs.MetricDef.Count stat = com.google.android.libraries.navigation.internal.metricdefs.LocationMetrics.PROVIDER_REGISTERED;
          active = true;
        } catch(SecurityException e) {
          updatesActive = false;
        }
        // The start result goes to the sink only on the first attempt. Later re-registrations stay
        // silent even if the outcome differs.
        if (!notified) {
          ProviderStartReporter.reportStart(sink, startStat, active);
          notified = true;
        }
      } else {
        updatesActive = false;
        if (!notified) {
          ProviderStartReporter.reportStart(sink, startStat, false);
          notified = true;
        }
      }
    }
  }

  public LocationSource(
      com.google.android.libraries.navigation.internal.eventbus.EventBus eventBus,
      com.google.android.libraries.navigation.internal.location.SystemLocationManager locationManager,
      com.google.android.libraries.navigation.internal.clock.Clock clock,
      bf executor) {
    this.eventBus = eventBus;
    this.locationManager = locationManager;
    this.clock = clock;
    this.executor = executor;
  }

  /**
   * Registers the listeners for the preferred providers.
   */
  @Override
  public void start() {
    // Must run on the location-sensor thread. Unlike begin, this neither sets started nor changes
    // the preference.
    AppThread.LOCATION_SENSORS.verify(true);
    applyProviders();
  }

  /**
   * Registers and unregisters the provider listeners on the current {@code looper} according to
   * {@code preferredProviders}.
   */
  private void applyProviders() {
    AppThread.LOCATION_SENSORS.verify(true);

    if (looper == null) {
      // new Handler() binds to the calling thread's Looper, so callbacks arrive on the thread that
      // first applied providers. That looper is reused on every later call.
      looper = new Handler().getLooper();
    }

    // ordinals of LocationSensor.ProviderPreference
    switch (preferredProviders.ordinal()) {
      case 1:
        gpsListener.register(looper);
        networkListener.unregister();
        passiveListener.unregister();
        break;
      case 2:
        gpsListener.register(looper);
        networkListener.register(looper);
        passiveListener.unregister();
        break;
      case 0:
        passiveListener.register(looper);
        gpsListener.unregister();
        networkListener.unregister();
        break;
      default:
        break;
    }
  }

  /**
   * Starts location updates with the given provider preference, unless already started.
   */
  @Override
  public void begin(LocationSensor.ProviderPreference providersHint, com.google.android.libraries.navigation.internal.metricsink.Params sink) {
    // The sink is replaced even when already started. In that case the hint is ignored, and
    // setProviders is the way to change providers.
    this.sink = sink;
    com.google.android.libraries.navigation.internal.metricdefs.MetricDef.Count stat = com.google.android.libraries.navigation.internal.metricdefs.LocationMetrics.SOURCE_STARTED;
    if (started) {
      return;  // nothing to do
    }
    preferredProviders = providersHint;
    applyProviders();
    // started is set only after applyProviders returns, so a failed thread check leaves it false.
    started = true;
  }

  /**
   * Stop the sensor and remove its listeners.
   */
  @Override
  public void stop() {
    com.google.android.libraries.navigation.internal.metricdefs.MetricDef.Count stat = com.google.android.libraries.navigation.internal.metricdefs.LocationMetrics.SOURCE_STOPPED;

    AppThread.LOCATION_SENSORS.verify(true);

    if (!started) {
      return;
    }
    // cancel(false) does not interrupt a task that is already running.
    startTask.cancel(false);

    passiveListener.unregister();
    gpsListener.unregister();
    networkListener.unregister();
    started = false;
  }

  /**
   * Switch the providers used based on the given hint.
   */
  @Override
  public void setProviders(LocationSensor.ProviderPreference providers) {
    // The preference is stored at once; listeners change only while the source is started.
    preferredProviders = providers;
    if (started) {
      applyProviders();
    }
  }

  @Override
  public boolean isAvailable() {
    return true;
  }
}
