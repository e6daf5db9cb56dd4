// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.navsettings;

public class CameraSettings {
    public enum CameraType {
        CAMERA_2D_HEADING_UP, CAMERA_2D_NORTH_UP, CAMERA_3D, UNKNOWN_CAMERA_TYPE;
    }
}
