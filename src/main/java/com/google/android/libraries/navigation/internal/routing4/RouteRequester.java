package com.google.android.libraries.navigation.internal.routing4;

import com.google.android.libraries.navigation.internal.ahd.fg;
import com.google.android.libraries.navigation.internal.cu.bo;

import java.util.List;

/**
 * An asynchronous requester to obtain a route.
 */
public interface RouteRequester {

  /**
   * Issues an asynchronous request to obtain the route.
   */
  void requestRoute(
      List<bo> actualRoutes,
      List<com.google.android.libraries.navigation.internal.tb.a> statuses,
      fg.g routeMode,
      long navBearing,
      ErrorListener errorListener,
      ProgressListener progressListener,

      CompletionListener completionListener);

  /** Cancels routing process. */
  void cancel();

  /** Frees resources. */
  void release();

}
