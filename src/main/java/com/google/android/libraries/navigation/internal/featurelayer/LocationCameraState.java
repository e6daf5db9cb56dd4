/*
 * Acts as the camera source while following a location. setLocation stores the location, feeds it
 * to the smoother and refreshes the CameraTarget. applyCameraState gives the spec to the
 * CameraScheduler, attaches the scheduler to the TrackingProjector and registers this object with
 * MapCamera. On each frame, computeStep has the projector fill the frame builder, and getTarget
 * and getHeading read the smoothed values. Until a location arrives, computeStep returns the
 * builder as given and the heading is 0.
 */
package com.google.android.libraries.navigation.internal.featurelayer;

import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;

import com.google.android.libraries.geo.mapcore.api.model.WorldPoint;
import com.google.android.libraries.navigation.internal.cameramodes.CameraMode;
import com.google.android.libraries.navigation.internal.camerascheduling.CameraScheduler;
import com.google.android.libraries.navigation.internal.camerasource.SourceTypes;
import com.google.android.libraries.navigation.internal.cameratarget.CameraTarget;
import com.google.android.libraries.navigation.internal.followcamera.CameraFrame;
import com.google.android.libraries.navigation.internal.followcamera.CameraFrameBuilder;
import com.google.android.libraries.navigation.internal.followcamera.FollowCameraSpec;
import com.google.android.libraries.navigation.internal.locationconvert.LocationConverter;
import com.google.android.libraries.navigation.internal.navconfig.NavigationConfig;
import com.google.android.libraries.navigation.internal.projection.FrameClock;
import com.google.android.libraries.navigation.internal.projection.ScreenProjection;
import com.google.android.libraries.navigation.internal.projection.TrackingProjector;
import com.google.android.libraries.navigation.internal.smoothing.DefaultLocationSmoother;
import com.google.android.libraries.navigation.internal.smoothing.LocationSmoother;
import com.google.android.libraries.navigation.internal.time.Clock;

/**
 * Moves the camera along with the last set location. Locations are fed to a smoother, and every
 * frame the projector computes the camera from the {@link FollowCameraSpec} that was applied.
 */
public final class LocationCameraState implements CameraScheduler.Client, CameraStateSource {
    private final MapCamera camera;
    private final TrackingProjector projector;
    private final CameraScheduler scheduler;
    private final LocationSmoother smoother;
    private final CameraTarget cameraHolder;
    private final Clock clock;
    /**
     * The renderer's frame clock. It is given to the scheduler at construction and to the smoother
     * on every step.
     */
    private final FrameClock settings;

    /**
     * Used only as a null check; positions themselves live in the smoother.
     */
    private Location lastLocation;
    /**
     * Starts at 0 and keeps its previous value when computeStep skips projection.
     */
    private int visibleCount = 0;

    @Override
    public float getHeading() {
        if (this.lastLocation == null) {
            return 0f;
        }

        // fill refreshes cameraHolder from the smoother before the heading is read.
        smoother.fill(cameraHolder);
        return cameraHolder.heading;
    }

    @Override
    public int getType() {
        return SourceTypes.TRACKING;
    }

    @Override
    public CameraFrame computeStep(long durationMs, CameraFrameBuilder display) {
        if (lastLocation == null) {
            return display.build();
        }
        // Reached only after a location has been set. The smoother receives the frame clock and
        // the current time ahead of projection, and project's result is kept for getVisibleCount.
        smoother.setFrameClock(settings);
        smoother.setTime(clock.now());
        visibleCount = this.projector.project(durationMs, display);
        return display.build();
    }

    @Override
    public boolean getTarget(WorldPoint target) {
        // Unlike getHeading, there is no lastLocation check here. When no target exists, the
        // method returns false and leaves the passed point untouched.
        smoother.fill(cameraHolder);
        WorldPoint cameraTarget = cameraHolder.target;
        if (cameraTarget == null) {
            return false;
        }
        target.set(cameraTarget);
        return true;
    }

    @Override
    public void onPause() {
        // nothing to manage
    }

    @Override
    public void onResume() {
        // nothing to manage
    }

    @Override
    public void onEnabledChanged(boolean enabled) {}

    @Override
    public CameraMode getMode() {
        // The mode, like getType's SourceTypes.TRACKING, is fixed whatever spec is applied.
        return CameraMode.TRACKING;
    }

    @Override
    public int getVisibleCount() {
        return visibleCount;
    }

    public LocationCameraState(
            Context context,
            MapCamera camera,
            float lastResumedZoom,
            Clock clock,
            FrameClock settings,
            NavigationConfig config) {
        this.smoother = new DefaultLocationSmoother(clock, false);
        this.cameraHolder = new CameraTarget();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The zoom passed in is used only to build this ScreenProjection.
        this.projector = new TrackingProjector(
                new ScreenProjection(displayMetrics, lastResumedZoom));
        // This object is the scheduler's client, so the scheduler calls back into the overrides
        // above.
        this.scheduler = new CameraScheduler(
                clock, settings, config, this);

        this.clock = clock;
        this.settings = settings;
        this.camera = camera;
    }

    // Called when the client sets a new location.
    public void setLocation(Location location) {
        this.lastLocation = location;
        // The target is refreshed at once, so getTarget reflects the newest location even before
        // the next frame.
        this.smoother.addLocation(LocationConverter.fromAndroid(location));
        this.smoother.fill(this.cameraHolder);
    }

    public void applyCameraState(FollowCameraSpec update) {
        // Runs on each setCameraMode: the spec goes to the scheduler first, then the projector is
        // linked to it, and finally the camera switches its source to this object.
        this.scheduler.setSpec(update, false);
        projector.setScheduler(this.scheduler);
        camera.setCameraSource(this);
    }
}
