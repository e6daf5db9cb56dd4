// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public interface LocationObserver {
    com.google.android.libraries.navigation.internal.aea.t fetchObservations(com.google.android.libraries.navigation.internal.aea.s p0);
    void handleLaneUpdate(long p0, boolean p1);
    com.google.android.libraries.navigation.internal.ej.j.a integrate(long p0);
    void onSensorBatch(long p0, com.google.android.apps.gmm.location.navigation.SensorBatch p1);
    void onStateChanged(long p0, com.google.android.libraries.navigation.internal.cu.at p1);
    void pause();
    void shutdown();
    void start();
}
