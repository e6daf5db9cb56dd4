// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigFetcher {
    public ConfigFetcher(Object p0, Object p1, Object p2, Object p3) {
    }
    public <R> R fetch(Object p0) { return null; }
    public <R> R readStored() { return null; }
    public static <R> R toMap(Object p0) { return null; }
}
