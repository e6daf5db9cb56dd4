/*
 * Chooses the channel for a call from its endpoint type. Calls marked MAPS_MOBILE_SDKS get a new
 * CronetRpcProvider that sends to a fixed project-properties endpoint using the shared engine,
 * configuration and executor, and every other call gets a FailingRpcProvider. A new channel is
 * built on each call.
 */
package com.google.android.libraries.navigation.internal.xc;

import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.ju.z;

import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

public final class MapsMobileSdksRpcProvider
    implements com.google.android.libraries.navigation.internal.jv.k {
  private final CronetEngine engine;
  private final com.google.android.libraries.navigation.internal.oz.b configuration;
  private final Executor executor;

  @Override
  public final <S extends cj> com.google.android.libraries.navigation.internal.jv.h<S> a(
      cj requestBuilder,
      z callOptions,
      com.google.android.libraries.navigation.internal.jm.b callMetaData) {
    // equals is called on the constant, so a null callMetaData.i falls through to the failing
    // channel instead of throwing.
    if (com.google.android.libraries.navigation.internal.jh.a.MAPS_MOBILE_SDKS.equals(
        callMetaData.i)) {
      return new CronetRpcProvider<>(
          this.configuration,
          this.engine,
          this.executor,
          callOptions,
          "https://mapsmobilesdks-pa.googleapis.com/maps/api/sdks:getProjectProperties");
    }
    String message =
        "The EnpointType of the request is not supported by MapsMobileSdksServiceProtocolRpcProvider.";
    return new FailingRpcProvider<>(message);
  }

  MapsMobileSdksRpcProvider(
      CronetEngine engine,
      com.google.android.libraries.navigation.internal.oz.b configuration,
      Executor executor) {
    this.engine = engine;
    this.configuration = configuration;
    this.executor = executor;
  }
}
