/*
 * Builds RouteRouter instances on demand from five injected providers. The static create method is
 * the only way to construct the factory. get, the InstanceFactory entry point, reads each provider
 * at call time and wraps the results in a new RouteRouter, so every get call yields a separate
 * router built from whatever the providers return then.
 */
package com.google.android.libraries.navigation.internal.routing3;

import com.google.android.libraries.navigation.internal.common.OptionalRef;
import com.google.android.libraries.navigation.internal.config.RoutingConfig;
import com.google.android.libraries.navigation.internal.factory.InstanceFactory;
import com.google.android.libraries.navigation.internal.handlers.LegRouter;
import com.google.android.libraries.navigation.internal.handlers.PathRouter;
import com.google.android.libraries.navigation.internal.handlers.WalkRouter;
import com.google.android.libraries.navigation.internal.inject.InstanceProvider;
import com.google.android.libraries.navigation.internal.provider.LegDataProvider;

public final class RouterFactory implements InstanceFactory {
    private final InstanceProvider<RoutingConfig> configProvider;
    private final InstanceProvider<PathRouter> pathRouterProvider;
    private final InstanceProvider<WalkRouter> walkRouterProvider;
    private final InstanceProvider<LegRouter> legRouterProvider;
    private final InstanceProvider<OptionalRef<LegDataProvider>> providerProvider;

    /**
     * Provider values are fetched in constructor argument order, and nothing is cached between
     * calls.
     */
    private final RouteRouter provideRouter() {
        return newRouter(
            this.configProvider.get(),
            this.pathRouterProvider.get(),
            this.walkRouterProvider.get(),
            this.legRouterProvider.get(),
            this.providerProvider.get());
    }

    /**
     * Only forwards its arguments to the RouteRouter constructor, keeping construction separate
     * from provider lookup.
     */
    private static RouteRouter newRouter(
        RoutingConfig config,
        PathRouter pathRouter,
        WalkRouter walkRouter,
        LegRouter legRouter,
        OptionalRef<LegDataProvider> providers) {
      return new RouteRouter(config, pathRouter, walkRouter, legRouter, providers);
    }

    /**
     * Takes the same five providers the constructor stores; none of them is read until get runs.
     */
    public static RouterFactory create(
        InstanceProvider<RoutingConfig> configProvider,
        InstanceProvider<PathRouter> pathRouterProvider,
        InstanceProvider<WalkRouter> walkRouterProvider,
        InstanceProvider<LegRouter> legRouterProvider,
        InstanceProvider<OptionalRef<LegDataProvider>> providerProvider) {
      return new RouterFactory(
          configProvider,
          pathRouterProvider,
          walkRouterProvider,
          legRouterProvider,
          providerProvider);
    }

    private RouterFactory(
        InstanceProvider<RoutingConfig> configProvider,
        InstanceProvider<PathRouter> pathRouterProvider,
        InstanceProvider<WalkRouter> walkRouterProvider,
        InstanceProvider<LegRouter> legRouterProvider,
        InstanceProvider<OptionalRef<LegDataProvider>> providerProvider) {
        this.configProvider = configProvider;
        this.pathRouterProvider = pathRouterProvider;
        this.walkRouterProvider = walkRouterProvider;
        this.legRouterProvider = legRouterProvider;
        this.providerProvider = providerProvider;
    }

    /**
     * The declared return type is Object, so callers cast the result to RouteRouter.
     */
    @Override
    public final Object get() {
      return provideRouter();
    }
}
