package com.google.android.libraries.navigation.internal.featurelayer;

import android.location.Location;

import com.google.android.gms.maps.model.FollowMyLocationOptions;
import com.google.android.libraries.navigation.internal.navsettings.CameraSettings.CameraType;

/**
 * An object which applies my-location related camera updates to the map.
 */
public interface FollowMyLocationController {
  /**
   * In the implementation this ends following and flattens the camera. setCameraMode must be
   * called again to resume.
   */
  void enable();

  void stop();

  /**
   * Updates the state machine with a new location.
   *
   * <p>Has no effect when not following.
   */
  void updateLocation(Location location);

  /**
   * Sets the camera mode and follow options and starts following with them.
   */
  void setCameraMode(CameraType cameraMode, FollowMyLocationOptions followOptions);

  /** Re-applies the camera mode set by {@link #setCameraMode}. */
  void reapply();

  /**
   * Sets the zoom level used when the follow options don't specify one.
   */
  void setZoomLevel(float zoomLevel);

  /**
   * Stops following the location but keeps the camera mode and follow options.
   */
  void pause();

  /**
   * CameraGestureTracker reads this when a callback is set.
   */
  boolean isFollowing();

  /**
   * The implementation always returns true.
   */
  boolean isCameraAllowed();
}
