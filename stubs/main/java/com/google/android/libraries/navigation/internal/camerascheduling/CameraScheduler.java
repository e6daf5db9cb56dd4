// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.camerascheduling;

public class CameraScheduler {
    public CameraScheduler(Object p0, Object p1, Object p2, Object p3) {
    }
    public void setSpec(Object p0, Object p1) {}
    public static interface Client {
        float getHeading();
        com.google.android.libraries.navigation.internal.cameramodes.CameraMode getMode();
        boolean getTarget(com.google.android.libraries.geo.mapcore.api.model.WorldPoint p0);
        int getType();
        void onEnabledChanged(boolean p0);
        void onPause();
        void onResume();
    }
}
