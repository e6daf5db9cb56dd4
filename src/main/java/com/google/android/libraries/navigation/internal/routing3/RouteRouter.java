/*
 * Picks a handler for a route by its runtime type and gives path and leg requests a timeout in
 * milliseconds. PathRoute, WalkRoute and LegRoute each go to their own router, while
 * UnhandledRoute and unrecognised types return null, which CompositeRouter takes as the signal to
 * try LocalRouter.
 */
package com.google.android.libraries.navigation.internal.routing3;

import com.google.android.libraries.navigation.internal.common.Checks;
import com.google.android.libraries.navigation.internal.common.OptionalRef;
import com.google.android.libraries.navigation.internal.config.RoutingConfig;
import com.google.android.libraries.navigation.internal.handlers.LegRouter;
import com.google.android.libraries.navigation.internal.handlers.PathRouter;
import com.google.android.libraries.navigation.internal.handlers.WalkRouter;
import com.google.android.libraries.navigation.internal.proto.RoutingProto;
import com.google.android.libraries.navigation.internal.provider.LegDataProvider;
import com.google.android.libraries.navigation.internal.request.Request;
import com.google.android.libraries.navigation.internal.routes.LegRoute;
import com.google.android.libraries.navigation.internal.routes.PathRoute;
import com.google.android.libraries.navigation.internal.routes.Route;
import com.google.android.libraries.navigation.internal.routes.UnhandledRoute;
import com.google.android.libraries.navigation.internal.routes.WalkRoute;

import java.util.concurrent.TimeUnit;

public final class RouteRouter {
  private final RoutingConfig config;
  private final PathRouter pathRouter;
  private final WalkRouter walkRouter;
  private final LegRouter legRouter;
  private final OptionalRef<LegDataProvider> providers;

  public RouteRouter(
      RoutingConfig config,
      PathRouter pathRouter,
      WalkRouter walkRouter,
      LegRouter legRouter,
      OptionalRef<LegDataProvider> providers) {
    this.config = config;
    this.pathRouter = pathRouter;
    this.walkRouter = walkRouter;
    this.legRouter = legRouter;
    this.providers = providers;
  }

  public final Request route(
      Route route, Request.Callback request, boolean hasExtraWaypoints) {
    if (route instanceof PathRoute) {
      // Extra waypoints raise the path timeout from 6000 ms to 30000 ms; CompositeRouter passes
      // false, so path requests made through it get 6000 ms.
      long timeoutMs = hasExtraWaypoints ? 30000L : 6000L;
      return this.pathRouter.route(
          (PathRoute) route, Checks.checkNotNull(request), timeoutMs);
    }
    
    if (route instanceof WalkRoute) {
      return this.walkRouter.route((WalkRoute) route);
    }
    
    if (route instanceof LegRoute) {
      LegRoute legRoute = (LegRoute) route;
      Request.Callback legRequest = Checks.checkNotNull(request);
      
      // The stored policy is an integer, and forNumber returns null for a number with no matching
      // enum value; such values are treated as REJECT.
      RoutingProto.LegOptions.Policy directionsType =
          RoutingProto.LegOptions.Policy.forNumber(legRoute.options.policy);
      if (directionsType == null) {
        directionsType = RoutingProto.LegOptions.Policy.REJECT;
      }
      
      // Forced legs use the fixed timeout; others use the configured one.
      long timeoutMs;
      if (directionsType == RoutingProto.LegOptions.Policy.FORCE) {
        timeoutMs = 6000L;
      } else {
        // The configured leg timeout is in seconds, so a setting of 20 becomes 20000 ms; REJECT
        // and every other non-FORCE policy take this branch.
        timeoutMs = TimeUnit.SECONDS.toMillis(this.config.getParameters().getLegTimeoutSeconds());
      }
      
      return this.legRouter.route(legRoute, legRequest, timeoutMs, this.providers);
    }
    
    // UnhandledRoute returns null just as an unknown type does, leaving the route to LocalRouter
    // when called through CompositeRouter.
    if (route instanceof UnhandledRoute) {
      return null;
    }

    return null;
  }

}
