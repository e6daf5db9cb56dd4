// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public abstract class ConfigManager {
    public ConfigManager() {
    }
    public <R> R applyEntries(Object p0, Object p1, Object p2) { return null; }
    public ConfigEntry getEntry(String p0) { return null; }
    public ConfigEntry getEntryByPair(String p0, String p1) { return null; }
    public static <R> R getInstance() { return null; }
}
