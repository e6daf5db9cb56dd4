/*
 * Holds the dependencies shared by every RPC and builds a new AsyncServerRpc for each request.
 * Each createRpc call pairs the request message, interceptor and request visitor with these shared
 * objects. It also builds a fresh s from the client info provider's current value and the stats
 * recorder, so each rpc gets its own serializer.
 */
package com.google.android.libraries.navigation.internal.rpc;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.adm.w;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.iv.ac;
import com.google.android.libraries.navigation.internal.iv.aj;
import com.google.android.libraries.navigation.internal.iv.s;
import com.google.android.libraries.navigation.internal.ju.z;

import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

/** Creates {@link AsyncServerRpc} instances. */
public final class RpcFactory implements RpcCreator {

  // The request url.
  private final com.google.android.libraries.navigation.internal.ix.j urlFactory;

  // The engine used to send requests to the server.
  private final CronetEngine cronetEngine;

  /**
   * Passed to each AsyncServerRpc as its contextProvider, which writes and reads client
   * properties.
   */
  private final com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.iv.c> responseCache;

  /**
   * Read on each createRpc call to build that rpc's serializer.
   */
  private final com.google.android.libraries.navigation.internal.ahg.a<ac> clientInfoProvider;

  /**
   * Used both inside each new serializer and as the rpc's metricsSink.
   */
  private final com.google.android.libraries.navigation.internal.oz.b statsRecorder;

  // The request client info.
  private final aj clientInfo;

  private final com.google.android.libraries.navigation.internal.mm.a timingRecorder;
  private final com.google.android.libraries.navigation.internal.mm.h metricsRecorder;

  private final com.google.android.libraries.navigation.internal.ahg.a<w> sessionProvider;

  private final Executor executor;

  // Value for the X-Google-Maps-Mobile-API header.
  private final String apiKey;

  /**
   * S is not checked against the request; callers must choose the type that the response parser in
   * requestVisitor produces, since AsyncServerRpc casts to it unchecked.
   */
  @Override
  public final <S extends cj> RpcChannel<S> createRpc(
      cj request, z interceptor, com.google.android.libraries.navigation.internal.jm.b requestVisitor
  ) {
    return new AsyncServerRpc<S>(request, cronetEngine, urlFactory, clientInfo,
        interceptor,
        requestVisitor,
        responseCache,
        new s(clientInfoProvider.a(), statsRecorder),
        statsRecorder,
        timingRecorder,
        metricsRecorder,
        sessionProvider,
        executor,
        apiKey);
  }

  public RpcFactory(
      com.google.android.libraries.navigation.internal.ix.j urlFactory,
      aj clientInfo,
      CronetEngine cronetEngine,
      com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.iv.c> responseCache,
      com.google.android.libraries.navigation.internal.ahg.a<ac> clientInfoProvider,
      com.google.android.libraries.navigation.internal.oz.b statsRecorder,
      com.google.android.libraries.navigation.internal.mm.a timingRecorder,
      com.google.android.libraries.navigation.internal.mm.h metricsRecorder,
      com.google.android.libraries.navigation.internal.ahg.a<w> sessionProvider,
      Executor executor,
      ap<String> apiKey) {
    this.urlFactory = urlFactory;
    this.clientInfo = clientInfo;
    this.cronetEngine = cronetEngine;
    this.responseCache = responseCache;
    this.clientInfoProvider = clientInfoProvider;
    this.statsRecorder = statsRecorder;
    this.timingRecorder = timingRecorder;
    this.metricsRecorder = metricsRecorder;
    this.sessionProvider = sessionProvider;
    this.executor = executor;
    // Read once here with b(), so every rpc from this factory gets the same key string.
    this.apiKey = apiKey.b();
  }
}
