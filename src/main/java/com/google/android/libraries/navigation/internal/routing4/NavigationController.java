package com.google.android.libraries.navigation.internal.routing4;

import com.google.android.libraries.navigation.internal.ahd.fg;
import com.google.android.libraries.navigation.internal.cu.bo;

import java.util.List;

/**
 * Controls navigation.
 */
public interface NavigationController {

  /**
   * Computes a new route.
   */
  CallbackFuture<RouteStatus> requestRoute(
    List<bo> modifiedActualRoute,
      fg.g followerMode,
      long navBearing,
      RouteOptions routeOptions);

  /** Pauses execution. */
  void pause();

  void setCamera(com.google.android.libraries.geo.mapcore.api.model.q camera);

  /** Sets route options */
  void setRouteOptions(RouteOptions routeOptions);

  /** Resumes execution. */
  void resume();

  /** Centers the map */
  void recenter();

  void start();

  void stop();

  void cancel();
}
