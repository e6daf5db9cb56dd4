/*
 * Makes a camera state follow a moving device. Location fixes, speed readings and route updates
 * re-target a set of timed tracks: latitude, longitude, heading, distance along a route segment,
 * and a route-driven bearing. Each frame samples those tracks at the seconds elapsed since the
 * last update and fills currentState, which callers read through copyStateTo. updateLocation must
 * run first, because until then onFrame returns false and because it creates the latitude and
 * longitude tracks that fillState needs. After each fix, updateAnimating compares the state with a
 * one-second target; when they already agree it stops frame updates and re-seeds the tracks with
 * zero rates. Methods that read or write the tracks are synchronized on the instance.
 */
package com.google.android.libraries.navigation.internal.camera;

import android.location.Location;

import com.google.android.libraries.geo.mapcore.api.model.aa;
import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.ej.r;
import com.google.android.libraries.navigation.internal.fa.am;
import com.google.android.libraries.navigation.internal.qn.w;

public final class CameraFollower implements CameraController {
    private static final com.google.android.libraries.navigation.internal.aaf.g logger = com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/ew/n");
    /**
     * Created lazily by the first setAnimationEnabled call and null until then, so close and
     * copyStateTo check it before use.
     */
    private CameraAnimator animator;
    /**
     * Non-null only when the constructor was asked to anchor; updateRawLocation then moves it to
     * each raw fix, and copyStateTo copies it out together with that fix's bearing.
     */
    private y anchorPoint;
    private boolean active;
    /**
     * Created together from the first position in updateBearing and cleared together by reset;
     * fillState requires both to be non-null.
     */
    private com.google.android.libraries.geo.mapcore.api.model.a latTrack;
    private com.google.android.libraries.geo.mapcore.api.model.a lngTrack;
    /**
     * Null while fixes carry no usable bearing; fillState sets the state's j flag from whether it
     * exists.
     */
    private com.google.android.libraries.geo.mapcore.api.model.a headingTrack;
    /**
     * Segment of the previous fix, compared by identity in updateLocation to tell a new segment
     * from a continued one.
     */
    private com.google.android.libraries.navigation.internal.ej.c previousSegment;
    private boolean initialized;
    private final com.google.android.libraries.navigation.internal.kl.c clock;
    private boolean animating;
    /**
     * Clock time of the last fix or accepted speed update; fillState samples the position and
     * speed tracks at seconds since this.
     */
    private long lastFixTime;
    private Location lastLocation;
    /**
     * Time of the last route update; the seconds since it drive zoomTrack and decide when it is
     * dropped.
     */
    private long lastBearingTime;
    private boolean followEnabled;
    private final ValueSmoother valueSmoother = new ValueSmoother();
    /**
     * Built from route updates; while present it overrides the bearings that fillState writes.
     */
    private com.google.android.libraries.geo.mapcore.api.model.a zoomTrack;
    /**
     * Whichever of these two is later decides the direction of getTransitionProgress; because both
     * start at -1000, the moving branch applies before any fix.
     */
    private long lastMoveStart = -1000;
    private long lastStopStart = -1000;
    /**
     * currentState is what frames fill and copyStateTo reads, while targetState is scratch space
     * that updateAnimating fills at t = 1 for comparison.
     */
    private final com.google.android.libraries.navigation.internal.fc.c currentState = new com.google.android.libraries.navigation.internal.fc.c();
    private final com.google.android.libraries.navigation.internal.fc.c targetState = new com.google.android.libraries.navigation.internal.fc.c();
    private float bearingOffset;
    private float pitchOffset;
    /**
     * Starts far in the past so that updateBearing's 3000 gate passes on the first fix; reset
     * restores it.
     */
    private long lastHeadingResetTime = -4611686018427387904L;
    /**
     * True when updateBearing reported no movement and the fix had a segment; it picks which start
     * time updateLocation stamps, and its negation is updateBearing's default answer.
     */
    private boolean wasMoving = false;
    /**
     * Position along the current segment; it is built once and never nulled, so reset leaves it in
     * place.
     */
    private final com.google.android.libraries.geo.mapcore.api.model.a speedTrack = new com.google.android.libraries.geo.mapcore.api.model.a(0);
    /**
     * Negative means the last fix had no segment, and updateSpeed then rejects readings.
     */
    private long lastSpeedTime = -1000;
    /**
     * Reset to the segment distance on each segment-backed fix and extended by updateSpeed between
     * fixes.
     */
    private float distanceTraveled = 0;
    private float lastSpeed = 0;

    /**
     * Ramps over one second after the latest transition. For example, with lastMoveStart 5000,
     * lastStopStart 4000 and time 4500 the result is 0.5; with lastStopStart 5000, lastMoveStart
     * 4000 and time 4300 it is 1 - 0.3 = 0.7.
     */
    private final double getTransitionProgress(long time) {
        return this.lastMoveStart >= this.lastStopStart ?
                Math.max(0, Math.min(1, (time - this.lastStopStart) / 1000.0)) :
                1 - Math.max(0, Math.min(1, (time - this.lastMoveStart) / 1000.0));
    }

    /**
     * Prefers the point held in the fix's e() data and falls back to g() when that point is null.
     */
    private static y getTargetPoint(com.google.android.libraries.navigation.internal.ej.j location) {
        y point = location.e().e;
        return point == null ? location.g() : point;
    }

    public CameraFollower(com.google.android.libraries.navigation.internal.kl.c clock, boolean enableAnchor) {
        this.clock = av.a(clock);
        if (enableAnchor) {
            this.anchorPoint = new y();
        } else {
            this.anchorPoint = null;
        }
    }

    @Override
    public final void close() {
        if (this.animator != null) {
            this.animator.animation.end();
        }
    }

    /**
     * Acts only on a change of value, so repeated calls do not restart or re-end the animation.
     */
    @Override
    public final void setAnimationEnabled(boolean active) {
        if (this.active != active) {
            this.active = active;
            if (this.animator == null) {
                this.animator = new CameraAnimator();
            }
            if (this.active) {
                this.animator.animation.start();
            } else {
                this.animator.animation.end();
            }
        }
    }

    @Override
    public final synchronized void copyStateTo(com.google.android.libraries.navigation.internal.fc.c state) {
        // The base fields come straight from currentState; the later steps override or add to
        // them.
        boolean interactive = this.currentState.j;
        state.a(this.currentState.a, this.currentState.d, this.currentState.h, interactive);
        state.f = this.currentState.f;
        state.e = this.currentState.e;
        state.o = this.currentState.o;
        // With smoothing on, the smoothed bearing replaces the one sampled from the tracks.
        if (this.followEnabled) {
            state.d = this.valueSmoother.value;
        }
        if (this.anchorPoint != null) {
            state.b = this.anchorPoint;
            Location location = this.lastLocation;
            // Uses the raw fix's bearing, or 0 when there is no raw fix or it has no bearing.
            state.c = location != null && location.hasBearing() ? this.lastLocation.getBearing() : 0;
        }
        // Non-interactive states get 0.8 of the factor computed from the view offsets.
        state.p = (interactive ? 1 : 0.8f) * am.a(this.bearingOffset, this.pitchOffset);
        if (!interactive) {
            // Pulses between 0.925 and 1.075 with a 1250 period, because abs halves the 2500
            // cycle; for example, at clock % 2500 = 625 the sine is 1, giving 1.075.
            state.q = (float) (Math.abs(Math.sin((this.clock.a() % 2500) * 2 * Math.PI / 2500)) * 0.15 + 0.925);
        } else {
            state.q = 1;
        }
        // The animator writes its own values only while animation is enabled; otherwise r is fixed
        // at 1.
        if (this.active && this.animator != null) {
            this.animator.applyTo(state, this.bearingOffset);
        } else {
            state.r = 1;
        }
    }

    @Override
    public final synchronized void reset() {
        this.initialized = false;
        this.latTrack = null;
        this.lngTrack = null;
        this.headingTrack = null;
        this.previousSegment = null;
        this.lastHeadingResetTime = -4611686018427387904L;
    }

    @Override
    public final void setSmoothedBearingEnabled(boolean enabled) {
        this.followEnabled = enabled;
    }

    /**
     * Re-seeds a track with its own value at time 0 as both start and target and with zero rates,
     * following the current-value, rate, target, target-rate order used in updateBearing.
     */
    private static void resetTrack(com.google.android.libraries.geo.mapcore.api.model.a track) {
        if (track != null) {
            track.c(track.b(0f), 0f, track.b(0f), 0f);
        }
    }

    @Override
    public final synchronized void updateRawLocation(com.google.android.libraries.navigation.internal.ep.a sensorEvent) {
        this.lastLocation = sensorEvent.b();
        if (this.anchorPoint != null) {
            this.anchorPoint = y.a(sensorEvent.a.getLatitude(), sensorEvent.a.getLongitude());
        }
    }

    /**
     * Only stores the offsets; they take effect at the next copyStateTo.
     */
    @Override
    public final void updateOffsets(w frameClock) {
        com.google.android.libraries.navigation.internal.qp.b config = frameClock.t();
        this.bearingOffset = config.j;
        this.pitchOffset = config.k;
    }

    /**
     * Samples the tracks t seconds after the last fix and writes position, speed, bearing and the
     * bearing 0.1 s ahead into state. transitionProgress must lie within [-0.05, 1.05].
     */
    private final synchronized void fillState(double t, double transitionProgress, double speedInterpolation, com.google.android.libraries.navigation.internal.fc.c state) {
        av.a(transitionProgress >= -0.05, Double.valueOf(transitionProgress));
        av.a(transitionProgress <= 1.05, Double.valueOf(transitionProgress));
        state.j = this.headingTrack != null;
        com.google.android.libraries.navigation.internal.ej.c segment = this.previousSegment;
        com.google.android.libraries.geo.mapcore.api.model.a latTrack = av.a(this.latTrack);
        com.google.android.libraries.geo.mapcore.api.model.a lngTrack = av.a(this.lngTrack);
        // Caps the extrapolation at three seconds, so a stalled feed does not carry the camera on
        // indefinitely.
        t = Math.min(t, 3.0);
        float bearing;
        float nextBearing;
        y position0;
        // Without a segment, the speed is the magnitude of the latitude and longitude rates and
        // the bearings come from the heading track, or 0 without one.
        if (segment == null) {
            state.f = (float) Math.hypot(latTrack.a(t), lngTrack.a(t));
            if (this.headingTrack != null) {
                bearing = (float) this.headingTrack.b(t);
                nextBearing = (float) this.headingTrack.b(t + 0.1);
            } else {
                bearing = 0;
                nextBearing = 0;
            }
            position0 = null;
        } else {
            position0 = new y();
            // With a segment, the distance read from speedTrack is placed on the segment; this
            // yields both the bearing and an on-route point in position0.
            bearing = (float) segment.a(this.speedTrack.b(t), position0);
            state.f = (float) this.speedTrack.a(t);
            nextBearing = (float) segment.a(this.speedTrack.b(t + 0.1), new y());
        }
        y position1 = new y((int) latTrack.b(t), (int) lngTrack.b(t));
        // Blends the free track position with the on-segment point by transitionProgress.
        if (position0 != null) {
            y interpolated = new y();
            y.a(position1, position0, (float) transitionProgress, interpolated);
            position1 = interpolated;
        }
        state.a = position1;
        if (this.zoomTrack != null) {
            // A route update more than 2 s old drops zoomTrack. A fresher one supplies the
            // bearing, sampled at no more than 0.5 s, and forces the interactive flag on.
            if (speedInterpolation > 2) {
                this.zoomTrack = null;
            } else {
                bearing = com.google.android.libraries.navigation.internal.kl.p.c((float) this.zoomTrack.b(Math.min(speedInterpolation, 0.5)));
                nextBearing = com.google.android.libraries.navigation.internal.kl.p.c((float) this.zoomTrack.b(Math.min(speedInterpolation, 0.5) + 0.1));
                state.j = true;
            }
        }
        state.d = bearing;
        state.e = nextBearing;
    }

    /**
     * On a segment change, maps speedTrack's current point on the old segment to a distance on the
     * new one. It keeps the current rate and targets distance + speed one second ahead.
     * previousSegment must be non-null.
     */
    private final synchronized void advanceTrack(double t, com.google.android.libraries.navigation.internal.ej.c segment, double distance, double speed) {
        com.google.android.libraries.navigation.internal.ej.c previousSegment = this.previousSegment;
        double position1 = this.speedTrack.b(t);
        double speed2 = this.speedTrack.a(t);
        y previous = new y();
        previousSegment.a(position1, previous);
        double distance2 = segment.a(previous);
        this.speedTrack.c(distance2, speed2, distance + speed, speed);
    }

    /**
     * Leaves animating true while the smoother or the move/stop transition is unfinished.
     * Otherwise it compares the state at t = 1 with the current one.
     */
    private final synchronized void updateAnimating() {
        animating = true;
        if (followEnabled && !valueSmoother.isSettled()) {
            return;
        }
        double progress = getTransitionProgress(clock.a());
        if (progress > 0.000001 && progress < 0.999999) {
            return;
        }
        fillState(1, progress, 1, targetState);
        float latDiff = av.a(targetState.a).a(av.a(currentState.a));
        float zoomDiff = aa.a(targetState.d, currentState.d);
        // Frames keep running when the current state is not interactive, when the interactive flag
        // will change, when the d values differ by more than 5 while interactive, or when the
        // positions are more than 60 apart.
        animating = (currentState.j == false || targetState.j != currentState.j || (currentState.j != false && zoomDiff > 5)) || latDiff > 60;
    }

    @Override
    public final synchronized boolean onFrame(long frameTimeMs) {
        return tickAnimation(frameTimeMs);
    }

    /**
     * Returns false before the first fix and once updateAnimating has judged the camera settled,
     * so callers can skip redrawing.
     */
    private final synchronized boolean tickAnimation(long frameTime) {
        if (!initialized) {
            return false;
        }
        if (!animating) {
            return false;
        }
        if (followEnabled) {
            valueSmoother.update(frameTime);
        }
        // For example, a frame at 1500 after a fix at 1000 samples the tracks at t = 0.5.
        double timeSinceFix = (frameTime - lastFixTime) / 1000.0;
        double timeSinceBearing = (frameTime - lastBearingTime) / 1000.0;
        fillState(timeSinceFix, getTransitionProgress(frameTime), timeSinceBearing, currentState);
        return true;
    }

    /**
     * Returns whether zoomTrack changed. An update whose h() is false only clears an existing
     * track.
     */
    @Override
    public final synchronized boolean updateHeading(com.google.android.libraries.navigation.internal.eh.b routeUpdate) {
        if (this.zoomTrack == null && !routeUpdate.h()) {
            return false;
        }
        if (!routeUpdate.h()) {
            this.zoomTrack = null;
            return true;
        }
        com.google.android.libraries.geo.mapcore.api.model.a camTrack = this.zoomTrack;
        if (camTrack == null) {
            this.zoomTrack = camTrack = new com.google.android.libraries.geo.mapcore.api.model.a(routeUpdate.b());
        }
        long now = clock.a();
        double t = (now - lastBearingTime) / 1000.0;
        float viewWidth = routeUpdate.f();
        float halfWidth = viewWidth / 2;
        double camZoom = routeUpdate.b();
        // For example, f() = 4 and b() = 90 target 88 with a rate of 2 at the seconds since the
        // previous route update.
        camTrack.a(t, camZoom - 1 * (double) halfWidth, halfWidth);
        this.lastBearingTime = now;
        return true;
    }

    @Override
    public final synchronized boolean updateSpeed(com.google.android.libraries.navigation.internal.ep.j locSpd) {
        long now = clock.a();
        double seconds = (now - lastSpeedTime) / 1000.0;
        // Rejects readings when the last fix had no segment, when the clock went backwards, or
        // when more than 2 s have passed.
        if (lastSpeedTime < 0 || seconds < 0 || seconds > 2) {
            return false;
        }
        double timeSinceFix = (now - lastFixTime) / 1000.0;
        double newSpeed = locSpd.b;
        // Integrates distance by the trapezoid rule; for example, speeds 10 then 12 over 0.5 s add
        // 5.5.
        double meanSpeed = (lastSpeed + newSpeed) / 2;
        lastSpeed = (float) newSpeed;
        distanceTraveled += (float) (meanSpeed * seconds);
        lastSpeedTime = now;
        // Predicts distance one second after the last fix: 600 ms after it with speed 12, distance
        // 105.5 becomes 105.5 + 0.4 * 12 = 110.3.
        double predictedTimeToNextFix = (lastFixTime - now + 1000.0) / 1000.0;
        double predictedDist = (double) (distanceTraveled + predictedTimeToNextFix * newSpeed);
        // Skips the update when speedTrack at one second is already within 1 of that prediction.
        if (Math.abs(speedTrack.b(1f) - predictedDist) < 1) {
            return false;
        }
        speedTrack.b(timeSinceFix, distanceTraveled + 1 * newSpeed, newSpeed);
        // Restamping the fix time also moves the time origin that fillState uses for the latitude
        // and longitude tracks.
        lastFixTime = now;
        return true;
    }

    /**
     * Always stores the target; the return value tells whether copyStateTo will use it.
     */
    @Override
    public final boolean setSmoothedBearing(float bearing) {
        this.valueSmoother.setTarget(bearing);
        return this.followEnabled;
    }

    /**
     * Main entry. It updates the position and heading tracks, moves speedTrack along the fix's
     * segment, stamps the move/stop transition and returns whether frames should keep animating.
     */
    @Override
    public final synchronized boolean updateLocation(com.google.android.libraries.navigation.internal.ej.j location) {
        double timeSinceFix;
        long now = clock.a();
        timeSinceFix = (now - lastFixTime) / 1000.0;
        lastFixTime = now;
        boolean moving = updateBearing(timeSinceFix, location);
        // When m() holds, the accuracy is reported as 0; otherwise the fix's accuracy is truncated
        // to an int.
        if (location.m()) {
            currentState.h = 0;
        } else {
            currentState.h = (int) location.getAccuracy();
        }

        com.google.android.libraries.navigation.internal.ej.c segment = location.e().t;
        boolean eagerReset = false;
        if (segment != null) {
            // Each segment-backed fix resets updateSpeed's baseline: the distance along the
            // segment, the speed and the time.
            double distance = segment.a(getTargetPoint(location));
            this.lastSpeedTime = now;
            this.distanceTraveled = (float) distance;
            double newSpeed = location.getSpeed();
            this.lastSpeed = (float) newSpeed;
            // Speeds below min(1, speed accuracy), or below 1 without an accuracy, add no distance
            // to the target; the target rate still uses the raw speed.
            float eagerResetThreshold = location.hasSpeedAccuracy() ? Math.min(1, location.getSpeedAccuracyMetersPerSecond()) : 1;
            double speed = Math.abs(location.getSpeed()) < eagerResetThreshold ? 0 : 1 * newSpeed;
            // Re-seeds from the fix when e().k is set or there is no earlier segment to continue
            // from.
            if (location.e().k || previousSegment == null) {
                speedTrack.c(distance, newSpeed, distance + speed, newSpeed);
            } else {
                if (segment != previousSegment) {
                    advanceTrack(timeSinceFix, segment, distance, newSpeed);
                } else {
                    speedTrack.b(timeSinceFix, distance + speed, newSpeed);
                }
            }
        } else {
            // Without a segment, updateSpeed rejects readings until the next segment-backed fix.
            this.lastSpeedTime = -1000;
        }

        this.previousSegment = segment;
        // Marks the end of the previous phase one tick before now. For example, moving then not
        // moving at 10000 sets lastMoveStart 9999 and lastStopStart 10000, so progress at 10500 is
        // 1 - 0.501 = 0.499.
        if (this.initialized) {
            if (this.wasMoving) {
                this.lastMoveStart = now - 1;
            } else {
                this.lastStopStart = now - 1;
            }
        }

        if (!moving && segment != null) {
            eagerReset = true;
        }
        wasMoving = eagerReset;
        if (wasMoving) {
            lastMoveStart = now;
        } else {
            lastStopStart = now;
        }

        // The first fix fills currentState immediately, so copyStateTo has a state before any
        // frame.
        if (!initialized) {
            fillState(0, getTransitionProgress(clock.a()), 0, currentState);
        }
        this.initialized = true;
        this.updateAnimating();
        // When settled, the tracks stop extrapolating, so later frames stay put.
        if (!animating) {
            resetTrack(latTrack);
            resetTrack(lngTrack);
            resetTrack(headingTrack);
            resetTrack(speedTrack);
        }
        return animating;
    }

    /**
     * Chooses the position, speed and bearing from the fix or from a recent sensor reading,
     * re-targets the tracks one second ahead, and returns the sensor-based movement verdict.
     */
    private final synchronized boolean updateBearing(double timeSinceFix, com.google.android.libraries.navigation.internal.ej.j location) {
        y point = location.g();
        boolean hasBearing = location.hasBearing() && (initialized || location.k());
        double bearing = location.getBearing();
        boolean hasSpeed = location.hasSpeed();
        double speed = location.getSpeed();
        r sensor = location.e().y;
        boolean camMoving = !wasMoving;

        // Uses the sensor reading only if it is less than 1500 newer-to-older apart from the fix;
        // otherwise the verdict is false.
        if (sensor != null && location.g_3 - sensor.c < 1500) {
            y sensorPoint = y.a(sensor.d, sensor.e);
            // The bearing counts only with flags 0x80 and 0x100 set and i below 50; the speed
            // counts with flag 0x20.
            boolean sensorHasBearing = (sensor.b & 0x80) != 0 && (sensor.b & 0x100) != 0 && sensor.i < 50;
            double sensorBearing = sensor.h;
            boolean sensorHasSpeed = (sensor.b & 0x20) != 0;
            double sensorSpeed = sensor.g;
            double posScore = 1;
            // The score combines the position excess over 10 and the bearing excess over 20 as the
            // square root of the product of the two ej.h.a scores; without bit 8 or a bearing it
            // stays 1.
            if (sensorHasBearing && (sensor.b & 8) != 0) {
                double posDiff = Math.max(0.0, point.c(sensorPoint) - 10f);
                double bearingDiff = Math.max(0.0, aa.a(location.getBearing(), (float) sensorBearing) - 20);
                posScore = Math.sqrt(com.google.android.libraries.navigation.internal.ej.h.a(posDiff, 0.0, sensor.f)
                        * com.google.android.libraries.navigation.internal.ej.h.a(bearingDiff, 0.0, sensor.i));
            }

            // When e().d() holds the verdict is false; when neither branch matches it keeps the
            // default of !wasMoving.
            if (!location.e().d()) {
                if (!location.m() || posScore < 0.005 && sensor.f < 20 && location.getSpeed() < 15 && location.getSpeed() != 0) {
                    camMoving = true;
                } else if (sensorHasSpeed && sensorSpeed > 5.5 && (posScore > 0.019 || sensor.f > 40) || posScore > 0.2) {
                    camMoving = false;
                }
            } else {
                camMoving = false;
            }

            // A true verdict adopts the sensor's speed and its bearing, if valid; the sensor point
            // replaces the fix point in either case.
            if (camMoving) {
                hasSpeed = sensorHasSpeed;
                speed = sensorSpeed;
                if (sensorHasBearing) {
                    bearing = sensorBearing;
                    hasBearing = true;
                }
            }

            if (camMoving == wasMoving) {
                Boolean.valueOf(wasMoving);
                Boolean.valueOf(camMoving);
            }
            point = sensorPoint;
        } else {
            camMoving = false;
        }

        long now = clock.a();
        // The heading track is created or dropped at most once every 3000, so a flickering bearing
        // does not rebuild it each fix.
        if (now - lastHeadingResetTime > 3000) {
            com.google.android.libraries.geo.mapcore.api.model.a oldHeading = this.headingTrack;
            this.headingTrack =
                    !hasBearing ? null : oldHeading == null ? new com.google.android.libraries.geo.mapcore.api.model.a(bearing) : this.headingTrack;
            if (this.headingTrack != oldHeading) {
                this.lastHeadingResetTime = now;
            }
        }

        if (this.latTrack == null) {
            this.latTrack = new com.google.android.libraries.geo.mapcore.api.model.a(point.a);
            this.lngTrack = new com.google.android.libraries.geo.mapcore.api.model.a(point.b);
        } else {
            double cheadingCurValue = this.headingTrack != null ? this.headingTrack.b(timeSinceFix) : 0;
            if (!hasBearing) {
                bearing = cheadingCurValue;
            }

            // Without both speed and bearing the motion is zero, and a missing bearing falls back
            // to the heading track's current value.
            double calcSpeed = !hasSpeed || !hasBearing ? 0 : speed;

            // The speed is scaled at the point's b coordinate; the sine component moves latTrack
            // and the cosine component moves lngTrack.
            double mvDeg = Math.toRadians(bearing);
            double spmProj = calcSpeed * y.a(y.a(point.b));
            double mvN = Math.sin(mvDeg) * spmProj;
            double mvE = Math.cos(mvDeg) * spmProj;

            av.a(this.latTrack);
            // Each track targets one second of motion ahead of the point.
            double latAtPrediction = point.a + mvN * 1;
            this.latTrack.b(timeSinceFix, latAtPrediction, mvN);
            av.a(this.lngTrack);
            double lngAtPrediction = point.b + mvE * 1;
            this.lngTrack.b(timeSinceFix, lngAtPrediction, mvE);
            if (this.headingTrack != null) {
                // Shifts the current heading by 360 until it is within 180 of the target, so the
                // turn takes the short way; 350 toward 10 becomes -10 toward 10, a 20 degree turn.
                while (cheadingCurValue < bearing - 180) {
                    cheadingCurValue += 360.0;
                }

                while (cheadingCurValue > bearing + 180) {
                    cheadingCurValue -= 360.0;
                }

                double chCurVel = this.headingTrack.a(timeSinceFix);
                double targetBearing = bearing;
                double targetBearingSpeed = 0;
                this.headingTrack.c(cheadingCurValue, chCurVel, targetBearing, targetBearingSpeed);
            }
        }

        return camMoving;
    }

    /**
     * These lifecycle and scale hooks do nothing; all tracking happens in the update calls and
     * onFrame.
     */
    @Override
    public final void resume() {

    }

    @Override
    public final void setScale(float scale) {

    }

    @Override
    public final void start() {

    }

    @Override
    public final void stop() {

    }

    @Override
    public final void pause() {
    }

    @Override
    public final void setEnabled(boolean enabled) {

    }
}
