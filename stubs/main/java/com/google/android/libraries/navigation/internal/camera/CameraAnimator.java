// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.camera;

public class CameraAnimator {
    public android.animation.Animator animation;
    public CameraAnimator() {
    }
    public void applyTo(Object p0, Object p1) {}
}
