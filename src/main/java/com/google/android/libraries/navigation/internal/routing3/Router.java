/*
 * Turns a route and its callback into a Request; CompositeRouter implements it.
 */
package com.google.android.libraries.navigation.internal.routing3;

import com.google.android.libraries.navigation.internal.request.Request;
import com.google.android.libraries.navigation.internal.routes.Route;

public interface Router {

  Request route(Route route, Request.Callback request);

}
