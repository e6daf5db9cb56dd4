/*
 * Marker event with no fields; calling toString on it throws NoSuchMethodError.
 */
package com.google.android.libraries.navigation.internal.sensors;

public final class ClosedEvent implements com.google.android.libraries.navigation.internal.events.Event {
  @Override
  public final String toString() {
    throw new NoSuchMethodError();
  }
}
