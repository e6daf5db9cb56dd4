// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.camerascheduling;

public class CameraScheduler {
    public CameraScheduler(Object p0, Object p1, Object p2, Object p3) {
    }
    public void setSpec(Object p0, Object p1) {}
    public static interface Client {
        Object getHeading();
        Object getMode();
        boolean getTarget(com.google.android.libraries.geo.mapcore.api.model.WorldPoint p0);
        Object getType();
        void onEnabledChanged(boolean p0);
        Object onPause();
        Object onResume();
    }
}
