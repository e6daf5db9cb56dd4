// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.yd.q;

public class ConfigFetcher {
    public ConfigFetcher(q account, String packageName, String fallbackName, boolean refreshAll) {
    }

    public bb<ConfigResult.Snapshot> fetch(String key) {
        return null;
    }

    public ConfigResult.Snapshot readStored() {
        return null;
    }

    public Void store(ConfigResult.Snapshot snapshot) {
        return null;
    }

    public static eb<String, Object> toMap(ConfigResult.Snapshot snapshot) {
        return null;
    }
}
