/*
 * Routes a request by asking RouteRouter first and falling back to LocalRouter only when that
 * returns null, so a null result means neither delegate handled the route.
 */
package com.google.android.libraries.navigation.internal.routing3;

import com.google.android.libraries.navigation.internal.request.Request;
import com.google.android.libraries.navigation.internal.routes.Route;

public final class CompositeRouter implements Router {
  private final LocalRouter localRouter;
  private final RouteRouter routeRouter;

  public CompositeRouter(RouteRouter routeRouter, LocalRouter localRouter) {
    this.localRouter = localRouter;
    this.routeRouter = routeRouter;
  }

  @Override
  public final Request route(
      Route route, Request.Callback request) {
    // Passing false selects the shorter 6000 ms timeout that RouteRouter applies to path routes.
    Request result = this.routeRouter.route(route, request, false);
    if (result != null) {
      return result;
    }
    return this.localRouter.route(route);
  }



}
