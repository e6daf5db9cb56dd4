// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.metricdefs;

public enum LocationMetrics implements MetricDef.Count {
    PROVIDER_REGISTERED, PROVIDER_UNREGISTERED, SOURCE_STARTED, SOURCE_STOPPED;
}
