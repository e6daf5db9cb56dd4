/*
 * Extends Event with a single handle method that takes an f argument.
 */
package com.google.android.libraries.navigation.internal.events;

import com.google.android.libraries.navigation.internal.ado.f;

/** Defines a route event. */
public interface RouteEvent extends Event {

  void handle(f route);

}
