// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.eventlog;

public class LoggableEvent {
    public LoggableEvent() { }
    public String eventName() { return null; }
    public boolean hasEventName() { return false; }
    public com.google.android.libraries.navigation.internal.eventlog.LogEntry toLogEntry() { return null; }
}
