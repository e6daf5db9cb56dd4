/*
 * Bridges navigation state and sensor input to a native location integrator and turns its
 * serialized results into location objects and bus events. Each integrator entry point first calls
 * updateState, which pushes wake-from-sleep gaps, offline routing data and route status changes
 * before the main call. integrate parses the result bytes, sends tile requests to routeProvider,
 * posts sequence, sampled, location, diagnostic and other events, and returns the converted
 * location. Sensor batches, state changes, observation fetches and lane updates go through the
 * same integrator. start registers the state listener and enables the integrator; shutdown tears
 * everything down in a fixed order.
 */
package com.google.android.apps.gmm.location.navigation;

import static com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER;

import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.afw.ae;
import com.google.android.libraries.navigation.internal.afw.ap;
import com.google.android.libraries.navigation.internal.afw.bj;
import com.google.android.libraries.navigation.internal.ahd.eq;
import com.google.android.libraries.navigation.internal.aif.cm;
import com.google.android.libraries.navigation.internal.aif.eo;
import com.google.android.libraries.navigation.internal.aif.fa;
import com.google.android.libraries.navigation.internal.rw.bx;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Feeds navigation and sensor state to the location integrator and dispatches its results as
 * events.
 */
public class NavigationLocationProcessor implements LocationObserver {

  public static final com.google.android.libraries.navigation.internal.aaf.g LOGGER =
      com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/apps/gmm/location/navigation/bq");

  /** The location integrator, backed by native code. */
  public final LocationIntegratorJni.Integrator integrator;
  /**
   * Receives the wake-from-sleep counter in updateState and the per-result metrics list in
   * integrate.
   */
  private final com.google.android.libraries.navigation.internal.mm.a statsProvider;

  /** Provider of navigation state to the integrator, consulted on every state update. */
  private final com.google.android.libraries.navigation.internal.hx.y routeProvider;

  /**
   * The state listener is registered here in start and removed in shutdown.
   */
  private final com.google.android.libraries.navigation.internal.te.g listenerRegistry;

  /**
   * Built once in the constructor from a builder set with a(1), b(1) and the timeSource.
   */
  private final com.google.android.libraries.navigation.internal.wn.c sensorConfig;

  /**
   * Target of the events posted by integrate, handleLaneUpdate and shutdown.
   */
  private final com.google.android.libraries.navigation.internal.ik.b eventBus;

  /**
   * Its c() decides whether integrate builds and sends an IntegratorEventList; it also receives
   * the an-events from integrate and shutdown.
   */
  private final com.google.android.libraries.navigation.internal.mv.d eventSink;

  /** Maps tile versions to the kind of provider they belong to. */
  public final com.google.android.libraries.navigation.internal.aid.ak versionTracker =
      new com.google.android.libraries.navigation.internal.aid.ak();

  /**
   * Passed to postDiagnostics on every integrate call, so its contents carry over between calls.
   */
  private final cm<String> stringCache = new cm<>();

  /**
   * Compared by reference in updateState; routing data is pushed to the integrator only when
   * routeProvider returns a different object than the one kept here.
   */
  public com.google.android.apps.gmm.offline.routing.OfflineRouting retainedOfflineRouting;

  /** Last route status sent, to avoid redundant updates to the integrator. */
  private int cachedStatus;

  /**
   * Most recent state from onStateChanged, used by integrate when converting a result to a
   * location; shutdown sets it back to the default.
   */
  private com.google.android.libraries.navigation.internal.cu.at currentState =
      com.google.android.libraries.navigation.internal.cu.at.a;

  /** Time of the last state update, used to detect that the device was asleep. */
  private long lastTimestamp = 0L;
  /**
   * Sequence number sent with every integrate call; starts at 0 and is replaced from result.Q when
   * bit 0x10 of result.c is set.
   */
  private int lastSequence;
  /**
   * Location time of the last posted eh.f event; a result carrying the same time posts nothing.
   */
  private long lastLocationTime = 0L;
  /**
   * Registered in start and removed in shutdown against the same listenerRegistry.
   */
  private com.google.android.libraries.navigation.internal.te.d listener = new StateListener(this);

  /**
   * May be null; integrate and handleLaneUpdate run its pending work after each call, and shutdown
   * destroys it and sets it to null so later calls skip it.
   */
  private NativeBackgroundExecutor executor;

  /**
   * Seeded from clock.b() in the constructor and used only to sample results in integrate.
   */
  private final Random random;
  /**
   * Chance of posting each sampled result: nextFloat returns a value in [0, 1), so 0 posts none, 1
   * posts all and 0.25 posts about one in four.
   */
  private final float sampleRate;
  /**
   * Every constructor path shown passes false for this and enableLaneData, so the lane branches in
   * handleLaneUpdate stay off and toStateProto gets false as its third argument.
   */
  private final boolean enableNative;
  private final boolean enableLaneData;
  private final com.google.android.libraries.navigation.internal.oz.b clock;
  private final com.google.android.libraries.navigation.internal.abe.bf timeSource;
  private final com.google.android.libraries.navigation.internal.sw.a navigationHook;

  /**
   * Primary constructor; stores collaborators and derives the random seed, the sensor config and
   * the starting timestamp.
   */
  private NavigationLocationProcessor(
      com.google.android.libraries.navigation.internal.oz.b clock, com.google.android.libraries.navigation.internal.hx.y routeProvider,
      com.google.android.libraries.navigation.internal.te.g listenerRegistry, LocationIntegratorJni.Integrator integratorParams,
      float sampleRate, boolean enableNative, boolean enableLaneData, com.google.android.libraries.navigation.internal.ik.b eventBus,
      com.google.android.libraries.navigation.internal.mv.d eventSink, com.google.android.libraries.navigation.internal.abe.bf timeSource,
      com.google.android.libraries.navigation.internal.sw.a navigationHook, NativeBackgroundExecutor executor,
      com.google.android.libraries.navigation.internal.mm.a statsProvider) {
    this.clock = clock;
    random = new Random(clock.b());
    this.routeProvider = routeProvider;
    this.listenerRegistry = listenerRegistry;
    this.sampleRate = sampleRate;
    this.enableNative = enableNative;
    this.enableLaneData = enableLaneData;
    this.eventBus = eventBus;
    this.eventSink = eventSink;
    this.timeSource = timeSource;
    this.navigationHook = navigationHook;
    this.executor = executor;
    integrator = integratorParams;
    this.statsProvider = statsProvider;
    com.google.android.libraries.navigation.internal.wn.c.c_2 sensorConfigBuilder =
        new com.google.android.libraries.navigation.internal.wn.c.c_2().a(1).b(1);
    sensorConfigBuilder.c_3 = timeSource;
    this.sensorConfig = sensorConfigBuilder.a();
    versionTracker.a = 1;
    // Uses the same c() minus f() formula as updateState, so the first update measures the gap
    // since construction instead of treating it as a long sleep.
    lastTimestamp = this.clock.c() - this.clock.f();
  }

  /**
   * Builds integrator parameters from the config and session, takes the sample rate from
   * config.a_6.aV, and turns both lane flags off.
   */
  private NavigationLocationProcessor(
      com.google.android.libraries.navigation.internal.oz.b clock, com.google.android.libraries.navigation.internal.hx.y routeProvider,
      com.google.android.libraries.navigation.internal.te.g listenerRegistry, String playerStyle,
      String tileCacheApi, com.google.android.libraries.navigation.internal.iy.y config,
      boolean enableConcurrencyLevel, com.google.android.libraries.navigation.internal.ik.b eventBus,
      com.google.android.libraries.navigation.internal.mv.d eventSink, com.google.android.libraries.navigation.internal.abe.bf timeSource,
      com.google.android.libraries.navigation.internal.sw.a navigationHook, NativeBackgroundExecutor executor,
      com.google.android.libraries.navigation.internal.mm.a statsProvider, long sessionId,
      String platformUuid, byte[] encryptionKey, SessionInfo session) {
    this(
        clock,
        routeProvider,
        listenerRegistry,
        createIntegratorParams(
            routeProvider,
            session,
            config,
            executor,
            enableConcurrencyLevel,
            playerStyle,
            tileCacheApi,
            sessionId,
            platformUuid,
            encryptionKey),
        config.a_6.aV,
        /* enableNative= */ false,
        /* enableLaneData= */ false,
        eventBus,
        eventSink,
        timeSource,
        navigationHook,
        executor,
        statsProvider);
  }

  /**
   * Collects timing values, the native executor pointer, serialized trip parameters and a
   * serialized options message into the integrator's constructor arguments.
   */
  private static LocationIntegratorJni.Integrator createIntegratorParams(
      com.google.android.libraries.navigation.internal.hx.y routeProvider,
      SessionInfo session,
      com.google.android.libraries.navigation.internal.iy.y config,
      NativeBackgroundExecutor executor,
      boolean enableConcurrencyLevel,
      String playerStyle,
      String tileCacheApi,
      long sessionId,
      String platformUuid,
      byte[] encryptionKey) {
    long timeSinceBootElapsedMs = routeProvider.c();
    long internalElapsedMs = routeProvider.b();
    // A null session or executor gives 0 in place of the start time or the native pointer.
    long sessionStartElapsed = session != null ? session.getSessionStartTime() : 0;
    long nativeExecutorPtr = executor != null ? executor.nativePointer : 0;
    // When config.a_6.bb is null, the default instance eq.a is serialized in its place.
    byte[] tripParameters = (config.a_6.bb == null ? eq.a : config.a_6.bb).m();
    com.google.android.libraries.navigation.internal.adu.e.a optionsBuilder =
        (com.google.android.libraries.navigation.internal.adu.e.a) com.google.android.libraries.navigation.internal.adu.e.a.o();
    if (!optionsBuilder.b_4.z()) {
      optionsBuilder.p();
    }
    com.google.android.libraries.navigation.internal.adu.e messageType = (com.google.android.libraries.navigation.internal.adu.e) optionsBuilder.b_4;
    // Sets presence bit 1 with field c false; bit 2 with field d follows, so both fields are
    // written explicitly as false rather than left unset.
    messageType.b |= 1;
    messageType.c = false;
    if (!optionsBuilder.b_4.z()) {
      optionsBuilder.p();
    }
    com.google.android.libraries.navigation.internal.adu.e messageType2 = (com.google.android.libraries.navigation.internal.adu.e) optionsBuilder.b_4;
    messageType2.b |= 2;
    messageType2.d = false;
    byte[] asBytes =
        ((com.google.android.libraries.navigation.internal.adu.e) optionsBuilder.n()).m();
    // The literal 0, true and false arguments are the same for every processor built this way.
    return new LocationIntegratorJni.Integrator(
        timeSinceBootElapsedMs,
        0,
        internalElapsedMs,
        sessionStartElapsed,
        nativeExecutorPtr,
        tripParameters,
        enableConcurrencyLevel,
        true,
        false,
        playerStyle,
        tileCacheApi,
        sessionId,
        platformUuid,
        encryptionKey,
        asBytes);
  }

  /**
   * Public entry point; wraps the given Executor in a NativeBackgroundExecutor, so the executor
   * field starts non-null on this path.
   */
  public NavigationLocationProcessor(
      com.google.android.libraries.navigation.internal.oz.b clock, com.google.android.libraries.navigation.internal.hx.y routeProvider,
      com.google.android.libraries.navigation.internal.te.g listenerRegistry, String playerStyle,
      String tileCacheApi, com.google.android.libraries.navigation.internal.iy.y config,
      boolean enableConcurrencyLevel, com.google.android.libraries.navigation.internal.ik.b eventBus,
      com.google.android.libraries.navigation.internal.mv.d eventSink, com.google.android.libraries.navigation.internal.abe.bf timeSource,
      com.google.android.libraries.navigation.internal.sw.a navigationHook, Executor executor,
      com.google.android.libraries.navigation.internal.mm.a statsProvider, long sessionId,
      String platformUuid, byte[] encryptionKey, SessionInfo session) {
    this(
        clock,
        routeProvider,
        listenerRegistry,
        playerStyle,
        tileCacheApi,
        config,
        enableConcurrencyLevel,
        eventBus,
        eventSink,
        timeSource,
        navigationHook,
        new NativeBackgroundExecutor(executor),
        statsProvider,
        sessionId,
        platformUuid,
        encryptionKey,
        session);
  }

  /**
   * Runs one integration step: state first, then the native call with the current sequence, then
   * parsing; a parse failure returns null at once, skipping every event and the executor's pending
   * work.
   */
  @Override
  public com.google.android.libraries.navigation.internal.ej.j.a integrate(long timestamp) {
    LOCATION_DISPATCHER.a(true);
    com.google.android.libraries.navigation.internal.aab.av.b(true);
    com.google.android.libraries.navigation.internal.aab.av.a(integrator);
    // Pushing route status, offline routing and wake gaps first lets the integrator use them in
    // this same step.
    updateState();
    byte[] resultBytes = integrator.integrate(timestamp, lastSequence);
    com.google.android.libraries.navigation.internal.aid.bg<com.google.android.libraries.navigation.internal.hb.a.a_2.a_3> tileRequestBuilders = null;
    com.google.android.libraries.navigation.internal.aea.k result;
    try {
      ae registry = ae.a();
      result = ap.a(
          com.google.android.libraries.navigation.internal.aea.k.a, resultBytes, registry);
    } catch (bj e) {
      com.google.android.libraries.navigation.internal.kl.n.b("Failed to parse LocationIntegratorResultProto %s", e);
      return null;
    }
    com.google.android.libraries.navigation.internal.ej.j.a location =
        LocationConverter.toLocation(clock, result, currentState, timestamp);
    // Each tile request is routed by the kind versionTracker holds for its version f: kind 1 goes
    // straight to the provider for that version, kind 2 is grouped per version, and any other
    // value is logged and dropped. updateState records the current route status as kind 1.
    for (com.google.android.libraries.navigation.internal.aea.q tileRequest : result.A) {
      int providerKind = versionTracker.d(tileRequest.f);
      if (providerKind == 1) {
        routeProvider.a(tileRequest.f).a(new bx(tileRequest.e, tileRequest.c, tileRequest.d));
      } else if (providerKind == 2) {
        // Requests are collected per version and sent together after the loop.
        com.google.android.libraries.navigation.internal.aab.av.b(true);
        // The map is created lazily, so a result with no kind-2 requests allocates nothing and
        // skips the send loop below.
        if (tileRequestBuilders == null) {
          tileRequestBuilders = new com.google.android.libraries.navigation.internal.aid.bg<>();
        }
        com.google.android.libraries.navigation.internal.hb.a.a_2.a_3 requestBuilder =
            tileRequestBuilders.c(tileRequest.f);
        // The first request for a version creates its builder and stores the version in field c;
        // later requests for that version reuse it, so three requests with version 7 end up as one
        // request carrying three tiles.
        if (requestBuilder == null) {
          requestBuilder =
              (com.google.android.libraries.navigation.internal.hb.a.a_2.a_3) com.google.android.libraries.navigation.internal.hb.a.a_2.a_7.o();
          int version = tileRequest.f;
          if (!requestBuilder.b_4.z()) {
            requestBuilder.p();
          }
          com.google.android.libraries.navigation.internal.hb.a.a_2 request =
              (com.google.android.libraries.navigation.internal.hb.a.a_2) requestBuilder.b_4;
          request.b |= 1;
          request.c = version;
          tileRequestBuilders.a(tileRequest.f, requestBuilder);
        }
        com.google.android.libraries.navigation.internal.afn.b.a tileBuilder =
            (com.google.android.libraries.navigation.internal.afn.b.a) com.google.android.libraries.navigation.internal.afn.b.a.o();
        if (!tileBuilder.b_4.z()) {
          tileBuilder.p();
        }
        com.google.android.libraries.navigation.internal.afn.b tile =
            (com.google.android.libraries.navigation.internal.afn.b) tileBuilder.b_4;
        // Copies c, d and e of the tile request into tile fields d, e and c, setting presence bits
        // 2, 4 and 1 respectively.
        tile.b_5 |= 2;
        tile.d = tileRequest.c;
        if (!tileBuilder.b_4.z()) {
          tileBuilder.p();
        }
        com.google.android.libraries.navigation.internal.afn.b tile2 =
            (com.google.android.libraries.navigation.internal.afn.b) tileBuilder.b_4;
        tile2.b_5 |= 4;
        tile2.e = tileRequest.d;
        if (!tileBuilder.b_4.z()) {
          tileBuilder.p();
        }
        com.google.android.libraries.navigation.internal.afn.b tile3 =
            (com.google.android.libraries.navigation.internal.afn.b) tileBuilder.b_4;
        tile3.b_5 |= 1;
        tile3.c = tileRequest.e;
        requestBuilder.a(tileBuilder);
      } else {
        com.google.android.libraries.navigation.internal.kl.n.b(
            "Ignoring missing tile request for unknown version %d", Integer.valueOf(tileRequest.f));
      }
    }
    // Sends one built request per version, only after every tile of the result has been added.
    if (tileRequestBuilders != null) {
      Iterator iterator = ((eo) tileRequestBuilders.values()).a();
      while (iterator.hasNext()) {
        com.google.android.libraries.navigation.internal.hb.a.a_2.a_3 requestBuilder =
            (com.google.android.libraries.navigation.internal.hb.a.a_2.a_3) iterator.next();
        routeProvider.a((com.google.android.libraries.navigation.internal.hb.a.a_2) requestBuilder.n());
      }
    }
    // Bit 0x10 carries a new sequence number and a UUID set; the i-th entries of R and S are the
    // high and low 64 bits of one UUID, so both lists are read with the same index.
    if ((result.c & 0x10) != 0) {
      lastSequence = result.Q;
      int size = result.R.size();
      Set<UUID> uuids = new fa<>(size);
      for (int index = 0; index < size; index++) {
        uuids.add(new UUID(result.R.b(index), result.S.b(index)));
      }
      eventBus.a(new com.google.android.libraries.navigation.internal.ep.am(uuids));
    }
    // Only a random sample of these results is posted.
    for (com.google.android.libraries.navigation.internal.aau.al sampled : result.i) {
      if (random.nextFloat() < sampleRate) {
        eventBus.a(new com.google.android.libraries.navigation.internal.ef.m(sampled));
      }
    }
    List list = result.K;
    // Metrics are recorded for every result; the event list is built only when it is non-empty and
    // either the logger flag or eventSink.c() is true, and is sent only when eventSink.c() is
    // true.
    LocationConverter.recordMetrics(statsProvider, list);
    if ((((com.google.android.libraries.navigation.internal.aaf.g.b) com.google.android.libraries.navigation.internal.aaf.g.b).j()
            || eventSink.c())
        && !list.isEmpty()) {
      IntegratorEventList events = new IntegratorEventList(result.K);
      if (eventSink.c()) {
        eventSink.a(events);
      }
    }
    // Bit 2 of result.b marks a location update; a null e reads as the default instance, and the
    // event is posted only when its time c differs from the last one posted, so repeated results
    // post once.
    if ((result.b & 2) != 0
        && (result.e == null ? com.google.android.libraries.navigation.internal.ej.r.a : result.e).c
            != lastLocationTime) {
      lastLocationTime =
          (result.e == null ? com.google.android.libraries.navigation.internal.ej.r.a : result.e).c;
      eventBus.a(
          new com.google.android.libraries.navigation.internal.eh.f(
              result.e == null ? com.google.android.libraries.navigation.internal.ej.r.a : result.e));
    }
    // Diagnostics are posted for every parsed result, stamped with the current clock.c() value.
    LocationConverter.postDiagnostics(eventBus, result.V, stringCache, clock.c());
    // Bit 0x80 of result.c together with a non-empty W sends an an-event to the sink.
    if ((result.c & 0x80) != 0 && !result.W.isEmpty()) {
      eventSink.a(new com.google.android.libraries.navigation.internal.ep.an(result.W));
    }
    // Bits 4 and 8 of result.c each post an event wrapping O or P, or the default aav.ao instance
    // when that field is null.
    if ((result.c & 4) != 0) {
      eventBus.a(
          new com.google.android.libraries.navigation.internal.ef.p(
              result.O == null ? com.google.android.libraries.navigation.internal.aav.ao.a : result.O));
    }
    if ((result.c & 8) != 0) {
      eventBus.a(
          new com.google.android.libraries.navigation.internal.ef.n(
              result.P == null ? com.google.android.libraries.navigation.internal.aav.ao.a : result.P));
    }
    // Runs work queued on the executor during this step; skipped after shutdown, when the field is
    // null.
    if (executor != null) {
      executor.runPending();
    }
    return location;
  }

  /**
   * Unlike the other integrator entry points, this checks only for a null integrator, not
   * isInitialized, before updating state and passing the serialized batch.
   */
  @Override
  public void onSensorBatch(long timestamp, SensorBatch batch) {
    LOCATION_DISPATCHER.a(true);
    if (integrator == null) {
      return;
    }
    batch.samples.size();
    batch.events.size();

    updateState();
    integrator.addSensorBatch(timestamp, batch.m());
  }

  /**
   * updateState runs before currentState changes, and toStateProto's third argument is true when
   * either lane flag is set.
   */
  @Override
  public void onStateChanged(long timestamp, com.google.android.libraries.navigation.internal.cu.at newState) {
    LOCATION_DISPATCHER.a(true);
    if (integrator == null || !integrator.isInitialized()) {
      return;
    }
    updateState();
    currentState = newState;
    integrator.setState(
        timestamp,
        LocationConverter.toStateProto(newState, true, enableNative || enableLaneData).m());
  }

  /**
   * Returns the default response when the integrator is absent or uninitialized, when it returns
   * null bytes, or when the bytes fail to parse.
   */
  @Override
  public final com.google.android.libraries.navigation.internal.aea.t fetchObservations(
      com.google.android.libraries.navigation.internal.aea.s request) {
    LOCATION_DISPATCHER.a(true);
    if (integrator == null || !integrator.isInitialized()) {
      return com.google.android.libraries.navigation.internal.aea.t.a;
    }
    updateState();
    byte[] bytes = integrator.fetchObservations(request.m());
    if (bytes == null) {
      return com.google.android.libraries.navigation.internal.aea.t.a;
    }
    try {
      ae registry = ae.a();
      return ap.a(
          com.google.android.libraries.navigation.internal.aea.t.a, bytes, registry);
    } catch (bj e) {
      com.google.android.libraries.navigation.internal.kl.n.b("Failed to parse ObservationsResponseBytes %s", e);
      return com.google.android.libraries.navigation.internal.aea.t.a;
    }
  }

  /** Fetches lane decorations from the integrator and posts them as lane events. */
  @Override
  public final void handleLaneUpdate(
      long timestamp, boolean isTimestampFromDevice) {
    LOCATION_DISPATCHER.a(true);
    if (integrator == null || !integrator.isInitialized()) {
      return;
    }
    updateState();
    // Both branches read the same parsed list: enableNative posts only the first decoration's c
    // field as a lane change, after calling navigationHook when present, while enableLaneData
    // posts the d field of every decoration, with defaults for missing ones.
    byte[] integratorResult = integrator.getLaneDecorations(timestamp, isTimestampFromDevice);
    if (integratorResult != null) {
      com.google.android.libraries.navigation.internal.adu.f decorations =
          parseLaneDecorations(integratorResult);

      if (enableNative && decorations.b.size() > 0) {
        com.google.android.libraries.navigation.internal.adu.g laneDecoration = decorations.b.get(0);
        com.google.android.libraries.navigation.internal.uh.f laneChange =
            new com.google.android.libraries.navigation.internal.uh.f(
                laneDecoration.c == null
                    ? com.google.android.libraries.navigation.internal.adu.a.a_7
                    : laneDecoration.c);

        if (navigationHook != null) {
          navigationHook.a();
        }
        eventBus.a(laneChange);
      }

      // The list event is posted even when decorations.b is empty.
      if (enableLaneData) {
        ds laneList = dy.g();
        for (com.google.android.libraries.navigation.internal.adu.g laneDecoration : decorations.b) {
          laneList.a(
              laneDecoration.d == null
                  ? com.google.android.libraries.navigation.internal.adu.c.a
                  : laneDecoration.d);
        }
        eventBus.a(new com.google.android.libraries.navigation.internal.uh.e((dy) laneList.a()));
      }
    }
    // Pending executor work runs even when the integrator returned no bytes.
    if (executor != null) {
      executor.runPending();
    }
  }

  /**
   * Registers the listener before enabling the integrator; a null integrator leaves only the
   * registration.
   */
  @Override
  public final void start() {
    listenerRegistry.a(listener, timeSource);
    if (integrator != null) {
      integrator.setEnabled(true);
    }
  }

  @Override
  public final void pause() {
    if (integrator != null) {
      integrator.pause();
    }
  }

  /**
   * Order: flush the sink with an empty an-event, stop listening, reset the integrator, cancel
   * executor work, clear cached route status and state, post am(null), then disable and release
   * the integrator and destroy the executor. The executor field ends null, so later integrate and
   * lane calls skip runPending.
   */
  @Override
  public final void shutdown() {
    LOCATION_DISPATCHER.a(true);
    eventSink.a(new com.google.android.libraries.navigation.internal.ep.an(""));
    listenerRegistry.a(listener);
    if (integrator != null) {
      integrator.reset();
    }
    if (executor != null) {
      executor.cancel();
    }
    // Resetting to 0 means any later non-zero route status is sent to the integrator again.
    cachedStatus = 0;
    currentState = com.google.android.libraries.navigation.internal.cu.at.a;
    eventBus.a(new com.google.android.libraries.navigation.internal.ep.am(null));
    if (integrator != null) {
      integrator.setEnabled(false);
      integrator.release();
    }
    if (executor != null) {
      executor.destroy();
    }
    executor = null;
  }

  /**
   * Called at the start of each integrator entry point; returns early until the integrator exists
   * and is initialized, so lastTimestamp does not advance before then.
   */
  private void updateState() {
    LOCATION_DISPATCHER.a(true);
    if (integrator == null || !integrator.isInitialized()) {
      return;
    }

    long timeSinceBootElapsedMs = clock.c();
    long internalElapsedMs = timeSinceBootElapsedMs - clock.f();
    // A gap over 1000 between updates counts as waking from sleep: lastTimestamp 5000 and now 7500
    // give delta 2500, which is passed with the boot time and counted in statsProvider.
    long delta = internalElapsedMs - lastTimestamp;
    if (delta > 1000) {
      // We've just come out of a period in which the device was asleep, so tell the integrator.
      integrator.onWokeFromSleep(delta, timeSinceBootElapsedMs);
      ((com.google.android.libraries.navigation.internal.ml.ap) statsProvider.a(com.google.android.libraries.navigation.internal.mo.v.r))
          .b(com.google.android.libraries.navigation.internal.aea.m.WOKE_FROM_SLEEP.d);
    }
    // Updated on every call, so the next delta measures only the time since this update.
    lastTimestamp = internalElapsedMs;

    com.google.android.apps.gmm.offline.routing.OfflineRouting offlineRouting = routeProvider.d();
    if (offlineRouting != retainedOfflineRouting) {
      integrator.setOfflineRouting(offlineRouting.getRoutingData());
      retainedOfflineRouting = offlineRouting;
    }
    int routeStatus = routeProvider.a();
    // Marks the current route status value as a kind-1 version, which integrate uses to send
    // matching tile requests straight to routeProvider.
    versionTracker.a(routeStatus, 1);
    // cachedStatus starts at 0, so a status of 0 is sent only after some other value has been sent
    // first.
    if (cachedStatus != routeStatus) {
      cachedStatus = routeStatus;
      integrator.setRouteStatus(routeStatus);
    }
  }

  /**
   * Returns the default instance when the bytes fail to parse, after logging the error, so
   * handleLaneUpdate gets no exception.
   */
  private static com.google.android.libraries.navigation.internal.adu.f parseLaneDecorations(
      byte[] laneDecorationsBytes) {
    try {
      com.google.android.libraries.navigation.internal.afw.ae registry = ae.a();
      return ap.a(
          com.google.android.libraries.navigation.internal.adu.f.a,
          laneDecorationsBytes,
          registry);
    } catch (bj e) {
      com.google.android.libraries.navigation.internal.kl.n.b("Failed to parse LaneDecorationResultListProto %s", e);
      return com.google.android.libraries.navigation.internal.adu.f.a;
    }
  }
}
