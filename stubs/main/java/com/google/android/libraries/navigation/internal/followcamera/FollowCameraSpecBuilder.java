// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.followcamera;

public class FollowCameraSpecBuilder {
    public int bearing;
    public float tilt;
    public Object trackingMode;
    public float zoom;
    public <R> R build() { return null; }
}
