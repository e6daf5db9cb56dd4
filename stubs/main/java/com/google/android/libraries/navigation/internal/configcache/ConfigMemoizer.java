// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.aad.eb;
import java.util.Map;

public class ConfigMemoizer<T> {
    public ConfigMemoizer(cd<? extends Map<String, T>> source) {
    }

    public T get(String key) {
        return null;
    }

    public boolean update(eb<String, Object> values, boolean prefetch) {
        return false;
    }
}
