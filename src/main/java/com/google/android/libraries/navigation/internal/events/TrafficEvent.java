/*
 * Extends Event with a single handle method that takes a g argument.
 */
package com.google.android.libraries.navigation.internal.events;

import com.google.android.libraries.navigation.internal.ado.g;

/** Defines a traffic event. */
public interface TrafficEvent extends Event {

  void handle(g traffic);

}
