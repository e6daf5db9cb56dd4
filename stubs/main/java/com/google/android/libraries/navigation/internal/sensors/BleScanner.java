// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.sensors;

public class BleScanner {
    public BleScanner(Object p0, Object p1, Object p2, Object p3, Object p4) { }
    public void setBeaconFilter(Object p0) { }
    public void start() { }
    public void stop() { }
    public interface Callback {
        void onBeacon(long p0, long p1, int p2, int p3, long p4);
        void onStartFailed(com.google.android.apps.gmm.location.navigation.ProviderStatus p0);
        void onStarted();
    }
}
