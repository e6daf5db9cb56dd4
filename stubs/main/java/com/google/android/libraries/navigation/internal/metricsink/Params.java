// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.metricsink;

public class Params {
    public <R> R metric(Object p0) { return null; }
}
