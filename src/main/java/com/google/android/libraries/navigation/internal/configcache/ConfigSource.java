/*
 * Reads one config value for an account, package and key, or fetches a ConfigHolder for a named
 * source.
 */
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.yd.q;

public interface ConfigSource<T> {
    T fetchValue(q account, String packageName, String applicationName, String configKey, boolean fetchLatest);

    ConfigHolder fetchSource(q account, String source, String configKey);
}
