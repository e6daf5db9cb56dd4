package com.google.android.libraries.navigation.internal.routing4;

import com.google.android.libraries.navigation.internal.cu.bo;

/**
 * Handles route callbacks.
 */
public interface RouteCallback {

  /**
   * Called with a route.
   */
  public void onRoute(bo route, boolean forked);

}
