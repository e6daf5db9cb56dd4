// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.eventlog;

public class NamedLogEntry {
    public NamedLogEntry(Object p0) { }
    public <R> R with(Object p0, Object p1) { return null; }
}
