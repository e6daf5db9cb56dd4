/*
 * Sends a route to a local handler chosen by its runtime type. A LocalRoute goes to the fallback
 * or the normal handler depending on its useFallback flag, a SegmentRoute goes to the segment
 * handler when one was supplied, and any other type yields null.
 */
package com.google.android.libraries.navigation.internal.routing3;

import com.google.android.libraries.navigation.internal.handlers.FallbackRouteHandler;
import com.google.android.libraries.navigation.internal.handlers.LocalRouteHandler;
import com.google.android.libraries.navigation.internal.handlers.SegmentHandler;
import com.google.android.libraries.navigation.internal.request.Request;
import com.google.android.libraries.navigation.internal.routes.LocalRoute;
import com.google.android.libraries.navigation.internal.routes.Route;
import com.google.android.libraries.navigation.internal.routes.SegmentRoute;

public final class LocalRouter {
  private final LocalRouteHandler routeHandler;
  private final FallbackRouteHandler fallbackHandler;
  private final SegmentHandler segmentHandler;

  public LocalRouter(LocalRouteHandler routeHandler, FallbackRouteHandler fallbackHandler, SegmentHandler segmentHandler) {
    this.routeHandler = routeHandler;
    this.fallbackHandler = fallbackHandler;
    this.segmentHandler = segmentHandler;
  }

  public final Request route(Route route) {
    if (route instanceof LocalRoute) {
      LocalRoute localRoute = (LocalRoute) route;
      // useFallback picks between the two LocalRoute handlers; both branches return, so a
      // LocalRoute never reaches the SegmentRoute check below.
      if (localRoute.useFallback) {
        return this.fallbackHandler.handle(localRoute);
      } else {
        return this.routeHandler.handle(localRoute);
      }
    }
    
    if (route instanceof SegmentRoute) {
      SegmentHandler segmentRouter = this.segmentHandler;
      // The segment handler may be null; in that case the SegmentRoute falls through to the null
      // result at the end.
      if (segmentRouter != null) {
        return segmentRouter.handle((SegmentRoute) route);
      }
    }
    
    return null;
  }
}
