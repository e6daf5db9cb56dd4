// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.sensors;

public interface LocationSensor {
    void begin(com.google.android.libraries.navigation.internal.sensors.LocationSensor.ProviderPreference p0, com.google.android.libraries.navigation.internal.metricsink.Params p1);
    boolean isAvailable();
    void setProviders(com.google.android.libraries.navigation.internal.sensors.LocationSensor.ProviderPreference p0);
    void start();
    void stop();
    public enum ProviderPreference {
        GPS_AND_NETWORK;
    }
}
