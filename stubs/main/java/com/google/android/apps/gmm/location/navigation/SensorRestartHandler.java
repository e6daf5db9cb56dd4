// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class SensorRestartHandler {
    public static void apply(com.google.android.libraries.navigation.internal.mm.a p0, ProviderStatus p1, boolean p2) { }
}
