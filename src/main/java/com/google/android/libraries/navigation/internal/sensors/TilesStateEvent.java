/*
 * Logging-only event that carries a tile-state string. Its event name and its log entry name are
 * both the fixed string "tiles", and the state is logged under the key "state".
 */
package com.google.android.libraries.navigation.internal.sensors;

/**
 * Logging-only: records changes in tile state.
 */
public final class TilesStateEvent extends com.google.android.libraries.navigation.internal.eventlog.LoggableEvent
    implements com.google.android.libraries.navigation.internal.events.Event {
  /**
   * Stored as given by the constructor, with no check for null.
   */
  private String state;

  public TilesStateEvent(String str) {
    state = str;
  }

  /**
   * Together with eventName, this fixes the name "tiles" for every instance, whatever its state.
   */
  @Override
  public final boolean hasEventName() {
    return true;
  }

  @Override
  public final String eventName() {
    return "tiles";
  }

  @Override
  public final com.google.android.libraries.navigation.internal.eventlog.LogEntry toLogEntry() {
    return new com.google.android.libraries.navigation.internal.eventlog.NamedLogEntry("tiles").with("state", state);
  }

  @Override
  public final String toString() {
    return com.google.android.libraries.navigation.internal.aab.am.a(this).a("state", state)
        .toString();
  }
}
