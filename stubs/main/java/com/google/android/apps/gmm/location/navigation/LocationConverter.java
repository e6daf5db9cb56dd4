// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class LocationConverter {
    public static com.google.android.libraries.navigation.internal.ej.j.a toLocation(com.google.android.libraries.navigation.internal.oz.b clock, com.google.android.libraries.navigation.internal.aea.k result, com.google.android.libraries.navigation.internal.cu.at state, long timestamp) { return null; }
    public static void recordMetrics(com.google.android.libraries.navigation.internal.mm.a statsProvider, java.util.List events) { }
    public static void postDiagnostics(com.google.android.libraries.navigation.internal.ik.b eventBus, Object diagnostics, com.google.android.libraries.navigation.internal.aif.cm<String> stringCache, long time) { }
    public static com.google.android.libraries.navigation.internal.afw.ap toStateProto(com.google.android.libraries.navigation.internal.cu.at state, boolean p1, boolean p2) { return null; }
}
