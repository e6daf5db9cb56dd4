/*
 * Builds MapsMobileSdksRpcProvider instances for the f interface. Each a() call reads a
 * CronetEngine, an oz.b configuration and an Executor from the three providers, in that order, and
 * passes them to a new provider, so nothing built is kept between calls. The factory itself is
 * obtained only through create, since its constructor is private.
 */
package com.google.android.libraries.navigation.internal.xc;

import com.google.android.libraries.navigation.internal.ahj.f;

import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

public final class CronetRpcProviderFactory implements f {
  /**
   * Each provider is asked for a value on every a() call rather than once at construction.
   */
  private final com.google.android.libraries.navigation.internal.aig.a<CronetEngine> engineProvider;
  private final com.google.android.libraries.navigation.internal.aig.a<
          com.google.android.libraries.navigation.internal.oz.b>
      configProvider;
  private final com.google.android.libraries.navigation.internal.aig.a<Executor> executorProvider;

  private final MapsMobileSdksRpcProvider createProvider() {
    return newProvider(
        this.engineProvider.a(),
        this.configProvider.a(),
        this.executorProvider.a());
  }

  /**
   * The argument order here matches the MapsMobileSdksRpcProvider constructor: engine,
   * configuration, executor.
   */
  private static MapsMobileSdksRpcProvider newProvider(
      CronetEngine engine,
      com.google.android.libraries.navigation.internal.oz.b config,
      Executor executor) {
    return new MapsMobileSdksRpcProvider(engine, config, executor);
  }

  public static CronetRpcProviderFactory create(
      com.google.android.libraries.navigation.internal.aig.a<CronetEngine> engineProvider,
      com.google.android.libraries.navigation.internal.aig.a<
              com.google.android.libraries.navigation.internal.oz.b>
          configProvider,
      com.google.android.libraries.navigation.internal.aig.a<Executor> executorProvider) {
    return new CronetRpcProviderFactory(engineProvider, configProvider, executorProvider);
  }

  /**
   * Returns Object to satisfy f, and callers get a MapsMobileSdksRpcProvider.
   */
  @Override
  public final Object a() {
    return createProvider();
  }

  private CronetRpcProviderFactory(
      com.google.android.libraries.navigation.internal.aig.a<CronetEngine> engineProvider,
      com.google.android.libraries.navigation.internal.aig.a<
              com.google.android.libraries.navigation.internal.oz.b>
          configProvider,
      com.google.android.libraries.navigation.internal.aig.a<Executor> executorProvider) {
    this.engineProvider = engineProvider;
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }
}
