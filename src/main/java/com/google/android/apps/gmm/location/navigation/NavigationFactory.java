/*
 * Builds NavigationLocationProvider instances from 21 aig.a values received once at creation.
 * create is the only public entry point and forwards to the private constructor, which stores each
 * value in a final field. Each call to the overridden a() goes through buildLocationProvider into
 * the static createLocationProvider, which calls new NavigationLocationProvider with all 21
 * values. The class never calls a method on any of these values; it only stores and forwards them.
 * The argument order is the same in create, the constructor, buildLocationProvider and
 * createLocationProvider.
 */
package com.google.android.apps.gmm.location.navigation;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class NavigationFactory implements com.google.android.libraries.navigation.internal.ahj.f {
  /**
   * The 21 fields are all final and set only in the constructor, and no other state exists.
   * Repeated or concurrent calls to a() therefore see the same values. No field is checked for
   * null, so a null passed to create is stored and forwarded unchanged.
   */
  private final com.google.android.libraries.navigation.internal.aig.a<Context> context;
  /**
   * Three of the fields wrap aab.ap values with different type arguments (ef.f here, hx.y and sw.a
   * below). Because every one of the 21 fields has a distinct type argument, swapping two
   * arguments anywhere in this file fails to compile instead of silently misrouting a value.
   */
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.ef.f>> fixBus;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.h> positionListener;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.l> sensorListener;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.hx.y>> locationBus;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.g> mapMatcher;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.k> routeState;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.sw.a>> wheelSpeedBus;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ik.b> subscriberRegistry;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mv.d> projectionProvider;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> sessionManager;
  /**
   * Each field name is used consistently across all four argument lists here. A rename must be
   * applied in each of those places as well as in the constructor assignments.
   */
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.abe.bf> clockSource;
  private final com.google.android.libraries.navigation.internal.aig.a<Executor> executor;
  private final com.google.android.libraries.navigation.internal.aig.a<Looper> looper;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mm.a> sensorHub;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.me.a> sensorRegistry;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.jy.t> sensorProvider;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> timeProvider;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iu.a> statusListener;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ef.g> locationSource;
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.em.b> pressureProvider;

  /**
   * The return type is Object, but the runtime value is always a NavigationLocationProvider, so
   * callers that need that type must cast. Every call returns a newly constructed instance rather
   * than a cached one.
   */
  @Override
  public final Object a() {
    return buildLocationProvider();
  }

  /**
   * Reads the instance fields and passes them, in declaration order, to the static builder. This
   * is the only place where instance state meets createLocationProvider.
   */
  private NavigationLocationProvider buildLocationProvider() {
    // The argument order here must match the parameter order of createLocationProvider. Type
    // checking catches a swap, since no two parameters share a type.
    return createLocationProvider(
        this.context,
        this.fixBus,
        this.positionListener,
        this.sensorListener,
        this.locationBus,
        this.mapMatcher,
        this.routeState,
        this.wheelSpeedBus,
        this.subscriberRegistry,
        this.projectionProvider,
        this.sessionManager,
        this.clockSource,
        this.executor,
        this.looper,
        this.sensorHub,
        this.sensorRegistry,
        this.sensorProvider,
        this.timeProvider,
        this.statusListener,
        this.locationSource,
        this.pressureProvider);
  }

  /**
   * Static and reads no fields, so it builds a provider purely from its parameters. The 21
   * parameters are listed in the same order as the fields and the create parameters.
   */
  private static NavigationLocationProvider createLocationProvider(
      com.google.android.libraries.navigation.internal.aig.a<Context> context,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.ef.f>> fixBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.h> positionListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.l> sensorListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.hx.y>> locationBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.g> mapMatcher,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.k> routeState,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.sw.a>> wheelSpeedBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ik.b> subscriberRegistry,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mv.d> projectionProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> sessionManager,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.abe.bf> clockSource,
      com.google.android.libraries.navigation.internal.aig.a<Executor> executor,
      com.google.android.libraries.navigation.internal.aig.a<Looper> looper,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mm.a> sensorHub,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.me.a> sensorRegistry,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.jy.t> sensorProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> timeProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iu.a> statusListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ef.g> locationSource,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.em.b> pressureProvider) {
    // Uses new on every call, so two calls to a() produce two distinct providers that share the
    // same 21 aig.a values.
    return new NavigationLocationProvider(
        context,
        fixBus,
        positionListener,
        sensorListener,
        locationBus,
        mapMatcher,
        routeState,
        wheelSpeedBus,
        subscriberRegistry,
        projectionProvider,
        sessionManager,
        clockSource,
        executor,
        looper,
        sensorHub,
        sensorRegistry,
        sensorProvider,
        timeProvider,
        statusListener,
        locationSource,
        pressureProvider);
  }

  /**
   * The only way to obtain an instance from outside the class, since the constructor is private.
   * It performs no validation or transformation and passes every argument through in the same
   * order.
   */
  public static NavigationFactory create(
      com.google.android.libraries.navigation.internal.aig.a<Context> context,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.ef.f>> fixBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.h> positionListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.l> sensorListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.hx.y>> locationBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.g> mapMatcher,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.k> routeState,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.sw.a>> wheelSpeedBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ik.b> subscriberRegistry,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mv.d> projectionProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> sessionManager,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.abe.bf> clockSource,
      com.google.android.libraries.navigation.internal.aig.a<Executor> executor,
      com.google.android.libraries.navigation.internal.aig.a<Looper> looper,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mm.a> sensorHub,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.me.a> sensorRegistry,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.jy.t> sensorProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> timeProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iu.a> statusListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ef.g> locationSource,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.em.b> pressureProvider) {
    // The argument order must match the private constructor's parameter list. The distinct type
    // arguments turn any swap into a compile error.
    return new NavigationFactory(
        context,
        fixBus,
        positionListener,
        sensorListener,
        locationBus,
        mapMatcher,
        routeState,
        wheelSpeedBus,
        subscriberRegistry,
        projectionProvider,
        sessionManager,
        clockSource,
        executor,
        looper,
        sensorHub,
        sensorRegistry,
        sensorProvider,
        timeProvider,
        statusListener,
        locationSource,
        pressureProvider);
  }

  /**
   * Private, so instances come only from create. Takes the same 21 parameters, in the same order,
   * as createLocationProvider.
   */
  private NavigationFactory(
      com.google.android.libraries.navigation.internal.aig.a<Context> context,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.ef.f>> fixBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.h> positionListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.l> sensorListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.hx.y>> locationBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.g> mapMatcher,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.te.k> routeState,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.sw.a>> wheelSpeedBus,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ik.b> subscriberRegistry,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mv.d> projectionProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> sessionManager,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.abe.bf> clockSource,
      com.google.android.libraries.navigation.internal.aig.a<Executor> executor,
      com.google.android.libraries.navigation.internal.aig.a<Looper> looper,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.mm.a> sensorHub,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.me.a> sensorRegistry,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.jy.t> sensorProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> timeProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iu.a> statusListener,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ef.g> locationSource,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.em.b> pressureProvider) {
    // Plain assignments with no copying or null checks, so each field refers to exactly the value
    // given to create.
    this.context = context;
    this.fixBus = fixBus;
    this.positionListener = positionListener;
    this.sensorListener = sensorListener;
    this.locationBus = locationBus;
    this.mapMatcher = mapMatcher;
    this.routeState = routeState;
    this.wheelSpeedBus = wheelSpeedBus;
    this.subscriberRegistry = subscriberRegistry;
    this.projectionProvider = projectionProvider;
    this.sessionManager = sessionManager;
    this.clockSource = clockSource;
    this.executor = executor;
    this.looper = looper;
    this.sensorHub = sensorHub;
    this.sensorRegistry = sensorRegistry;
    this.sensorProvider = sensorProvider;
    this.timeProvider = timeProvider;
    this.statusListener = statusListener;
    this.locationSource = locationSource;
    // Once this last assignment runs, every field is set, and a() can be called any number of
    // times without further setup.
    this.pressureProvider = pressureProvider;
  }
}
