// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.eventlog;

public class NamedLogEntry extends LogEntry {
    public NamedLogEntry(Object p0) { }
    public NamedLogEntry with(String p0, Object p1) { return this; }
}
