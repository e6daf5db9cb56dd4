package com.google.android.libraries.navigation.internal.featurelayer;

import com.google.android.libraries.navigation.internal.followcamera.CameraFrame;
import com.google.android.libraries.navigation.internal.followcamera.CameraFrameBuilder;

/**
 * Source of camera movements to apply to a single-point target.
 */
public interface CameraStateSource {
  /** Returns the count computed by the last projected step. */
  int getVisibleCount();

  /** Computes the camera frame for the next step. */
  CameraFrame computeStep(long durationMs, CameraFrameBuilder displayParams);
}
