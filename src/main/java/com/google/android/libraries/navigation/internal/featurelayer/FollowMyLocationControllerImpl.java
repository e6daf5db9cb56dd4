/*
 * Makes the map camera follow the user's location. setCameraMode builds a FollowCameraSpec from
 * the camera type, the options and the zoom, stores it as cameraRequest, and hands it to
 * LocationCameraState, which installs itself as the camera source. updateLocation then passes
 * locations on and requests a render, but only while cameraRequest is non-null. pause and enable
 * clear the request, and enable and stop also animate the camera flat. reapply rebuilds the spec
 * from the stored mode and options, so a new zoom from setZoomLevel takes effect.
 */
package com.google.android.libraries.navigation.internal.featurelayer;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.FollowMyLocationOptions;
import com.google.android.libraries.navigation.internal.followcamera.FollowCameraSpec;
import com.google.android.libraries.navigation.internal.followcamera.FollowCameraSpecBuilder;
import com.google.android.libraries.navigation.internal.followcamera.TrackingMode;
import com.google.android.libraries.navigation.internal.mapview.MapRenderer;
import com.google.android.libraries.navigation.internal.navconfig.NavigationConfig;
import com.google.android.libraries.navigation.internal.navsettings.CameraSettings.CameraType;
import com.google.android.libraries.navigation.internal.render.RenderRequester;
import com.google.android.libraries.navigation.internal.time.Clock;

/** Implementation of {@link FollowMyLocationController}. */
public final class FollowMyLocationControllerImpl implements FollowMyLocationController {
  private final LocationCameraState locationState;
  private final RenderRequester cameraView;
  private final MapCamera camera;
  /**
   * Non-null exactly while following. It is set by setCameraMode, cleared by enable and pause, and
   * left alone by stop.
   */
  private FollowCameraSpec cameraRequest;
  /**
   * Stays 0 until setZoomLevel is called, and only values above 0 are used. The constructor's
   * zoomLevel argument goes to LocationCameraState, not here.
   */
  private float zoomLevel;
  /**
   * Remembered together with followOptions so that reapply can rebuild the same mode.
   */
  private CameraType cameraType = CameraType.UNKNOWN_CAMERA_TYPE;
  private FollowMyLocationOptions followOptions;

  public FollowMyLocationControllerImpl(
      Context context,
      Clock clock,
      NavigationConfig config,
      MapCamera camera,
      MapRenderer mapView,
      float zoomLevel) {
    locationState =
        new LocationCameraState(context, camera, zoomLevel, clock, mapView.getFrameClock(),
            config);
    cameraView = mapView.renderRequester;
    this.camera = camera;
  }

  @Override
  public void enable() {
    cameraRequest = null;
    resetCamera();
  }

  @Override
  public void stop() {
    // cameraRequest is kept, so isFollowing is unchanged and locations keep flowing.
    resetCamera();
  }

  @Override
  public void updateLocation(Location location) {
    // Locations that arrive while not following are dropped, not stored, so the smoother sees only
    // locations received after setCameraMode.
    if (cameraRequest == null) return;

    locationState.setLocation(location);
    cameraView.requestRender();
  }

  @Override
  public void reapply() {
    // Before any setCameraMode call, this uses UNKNOWN_CAMERA_TYPE and null options.
    setCameraMode(cameraType, followOptions);
  }

  @Override
  public void setCameraMode(CameraType cameraMode, FollowMyLocationOptions followOptions) {
    cameraType = cameraMode;
    this.followOptions = followOptions;
    FollowCameraSpec update = buildCameraUpdate(cameraMode);
    cameraRequest = update;
    locationState.applyCameraState(update);
  }

  @Override
  public void setZoomLevel(float zoomLevel) {
    // Read only when a spec is built, so it applies at the next setCameraMode or reapply.
    this.zoomLevel = zoomLevel;
  }

  @Override
  public void pause() {
    cameraRequest = null;
  }

  @Override
  public boolean isFollowing() {
    return cameraRequest != null;
  }

  @Override
  public boolean isCameraAllowed() {
    return true;
  }

  /**
   * CAMERA_3D gives zoom 18, tilt 45 and tracking of location and bearing. Both 2D types give zoom
   * 16, tilt 0, bearing 0 and location-only tracking; other types keep the builder defaults. The
   * zoom is then overridden by the options' zoom, or else by a positive zoomLevel. For example, 3D
   * with null options and zoomLevel 15 yields zoom 15 and tilt 45, while zoomLevel 0 leaves zoom
   * at 18.
   */
  private FollowCameraSpec buildCameraUpdate(CameraType cameraMode) {
    FollowCameraSpecBuilder builder = FollowCameraSpec.builder();

    if (cameraMode == CameraType.CAMERA_3D) {
      builder.trackingMode = TrackingMode.LOCATION_AND_BEARING;
      builder.zoom = 18f;
      builder.tilt = 45f;
    }
    else if (cameraMode == CameraType.CAMERA_2D_NORTH_UP ||
        cameraMode == CameraType.CAMERA_2D_HEADING_UP) {
      builder.trackingMode = TrackingMode.LOCATION_ONLY;
      builder.zoom = 16f;
      builder.tilt = 0;
      builder.bearing = 0;
    }

    if (followOptions != null && followOptions.getZoomLevel() != null) {
      // The zoom level from FollowMyLocationOptions takes precedence.
      builder.zoom = followOptions.getZoomLevel();
    } else if (zoomLevel > 0) {
      // Otherwise a positive zoom level set through setZoomLevel is used.
      builder.zoom = zoomLevel;
    }

    return builder.build();
  }

  /** Snaps back the camera to a flat 2D view. */
  private void resetCamera() {
    // Keeps the current target and zoom, sets tilt and bearing to 0, and animates with 400 as the
    // duration argument.
    CameraPosition position = camera.getPosition();
    CameraPosition updated = new CameraPosition(position.target, position.zoom, 0, 0);
    camera.animateTo(updated, 400);
  }
}
