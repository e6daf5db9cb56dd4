package com.google.android.libraries.navigation.internal.sensors;

/**
 * Logging-only: records a restart of the given type.
 */
public final class RestartEvent extends com.google.android.libraries.navigation.internal.eventlog.LoggableEvent
    implements com.google.android.libraries.navigation.internal.events.Event {
  private String type;

  /**
   * The type is stored unchanged and may be null; it is both logged and printed as given.
   */
  public RestartEvent(String str) {
    type = str;
  }

  /**
   * Logs as one "restart" entry whose only field is type, the same field that toString prints.
   */
  @Override
  public final com.google.android.libraries.navigation.internal.eventlog.LogEntry toLogEntry() {
    return new com.google.android.libraries.navigation.internal.eventlog.NamedLogEntry("restart").with("type", type);
  }

  @Override
  public final String toString() {
    return com.google.android.libraries.navigation.internal.aab.am.a(this).a("type", type)
        .toString();
  }
}
