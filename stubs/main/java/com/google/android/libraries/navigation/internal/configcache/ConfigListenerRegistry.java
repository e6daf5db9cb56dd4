// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.aab.as;
import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.yd.q;

public class ConfigListenerRegistry {
    public static void register(as<String, String> key, ae<String, ?> lookup) {
    }

    public static bb<Void> sync(q account, String packageName, String fallbackName) {
        return null;
    }
}
