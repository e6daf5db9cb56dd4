// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.config;

public class RoutingConfig {
    public Parameters getParameters() { return null; }
    public static class Parameters {
        public long getLegTimeoutSeconds() { return 0; }
    }
}
