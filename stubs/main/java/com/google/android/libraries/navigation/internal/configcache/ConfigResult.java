// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.configcache;

public class ConfigResult {
    public static class Snapshot {
        public com.google.android.libraries.navigation.internal.afw.q config;
        public String token;
    }
}
