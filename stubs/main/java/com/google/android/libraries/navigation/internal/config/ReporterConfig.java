// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.config;

public class ReporterConfig {
    public Object getSettings() { return null; }
}
