// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigEntry {
    public Object applicationName;
    public Object info;
    public ConfigEntry(Object p0, Object p1) {
    }
}
