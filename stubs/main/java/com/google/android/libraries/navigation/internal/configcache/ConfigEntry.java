// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigEntry {
    public String applicationName;
    public com.google.android.libraries.navigation.internal.on.f info;

    public ConfigEntry(com.google.android.libraries.navigation.internal.on.f info, String applicationName) {
        this.info = info;
        this.applicationName = applicationName;
    }
}
