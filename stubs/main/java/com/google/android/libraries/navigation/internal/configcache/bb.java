// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.aad.eu;

public class bb {
    public bb(String packageName) {
    }

    public bb a() {
        return this;
    }

    public bb a(eu<String> names) {
        return this;
    }

    public az<Boolean> a(String name, boolean defaultValue) {
        return null;
    }

    public az<Long> a(String name, long defaultValue) {
        return null;
    }
}
