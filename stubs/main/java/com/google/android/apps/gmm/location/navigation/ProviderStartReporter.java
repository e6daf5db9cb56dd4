// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class ProviderStartReporter {
    public static void reportFailure(Object p0, Object p1) { }
    public static void reportStart(Object p0, Object p1, Object p2) { }
}
