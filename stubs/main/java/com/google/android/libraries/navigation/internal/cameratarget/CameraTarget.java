// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cameratarget;

public class CameraTarget {
    public float heading;
    public com.google.android.libraries.geo.mapcore.api.model.WorldPoint target;
    public CameraTarget() {
    }
}
