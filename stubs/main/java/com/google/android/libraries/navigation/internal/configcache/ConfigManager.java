// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public abstract class ConfigManager {
    public ConfigManager() {
    }
    public <R> R applyEntries(Object p0, Object p1, Object p2) { return null; }
    public ConfigEntry getEntry(String p0) { return null; }
    public ConfigEntry getEntryByPair(String p0, String p1) { return null; }
    public static ConfigManager getInstance() { return null; }
    public java.util.Set<ConfigEntry> getSet(String p0) { return null; }
    public java.util.Set<ConfigEntry> getSetByPair(String p0, String p1) { return null; }
    public void register(com.google.android.libraries.navigation.internal.afw.q p0, java.util.Set<String> p1, String p2) {}
    public void register(com.google.android.libraries.navigation.internal.afw.q p0, java.util.Set<String> p1, String p2, String p3) {}
}
