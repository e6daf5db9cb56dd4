/*
 * Estimates a position along a route, minus a fixed offset, and smooths it over time. Each state
 * update finds a matching step on the route and re-targets positionTrack one second ahead at the
 * current speed. Reads sample the track at the seconds since that update, capped at one. Updates
 * and reads share positionTrack and lastUpdateTime under lock.
 */
package com.google.android.libraries.navigation.internal.camera;

import android.location.Location;

import com.google.android.libraries.geo.mapcore.api.model.aa;
import com.google.android.libraries.geo.mapcore.api.model.am;
import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.cu.ap;
import com.google.android.libraries.navigation.internal.qe.u;

import java.util.List;

public final class RoutePositionEstimator implements u {
    private final ap route;
    private final float offset;
    private final com.google.android.libraries.geo.mapcore.api.model.a positionTrack;
    private final com.google.android.libraries.navigation.internal.kl.c clock;
    private long lastUpdateTime;
    private final Object lock = new Object();

    /**
     * Returns the route position for the state's location, or NaN when the state or route is null
     * or when no step lies within the tolerance.
     */
    private static double findRouteOffset(com.google.android.libraries.navigation.internal.qd.a state, ap route, double fallbackPos) {
        if (state == null || route == null) {
            return Double.NaN;
        }

        Location location = state.c();
        y point = y.a(location.getLatitude(), location.getLongitude());
        double distToLevel = y.a(y.a(point.b));
        // The tolerance is max(50, twice the accuracy) scaled at the latitude; an accuracy of 10
        // gives 50 and an accuracy of 40 gives 80.
        double tolerance = distToLevel * Math.max(50.0, location.getAccuracy() * 2);

        am hintStep = state.a(route.N, route::g);

        // A hint step from the state wins whenever it lies within the tolerance.
        if (hintStep != null && hintStep.a.a(point) < tolerance) {
            return route.b(hintStep);
        }

        List<am> candidateSteps = route.a(point, tolerance, true, 0, route.c(), Integer.MAX_VALUE, false);

        // Given a current estimate, the window tightens to min(100, accuracy + 20), which is 30 at
        // an accuracy of 10, and the first candidate inside it is kept.
        if (!Double.isNaN(fallbackPos)) {
            tolerance = distToLevel * Math.min(100.0, location.getAccuracy() + 20);
            for (am candidateStep : candidateSteps) {
                double spos = route.b(candidateStep);
                double diff = spos - fallbackPos;
                if (diff > -tolerance && diff < tolerance) {
                    return spos;
                }
            }
        }

        // Otherwise the first step is taken whose heading is within 120 degrees of the fix's
        // bearing and which, when re.f.a holds for the route, is not on another route.
        for (am step : candidateSteps) {
            if (location.hasBearing() && aa.a((float) step.b, location.getBearing()) >= 120 ||
                    com.google.android.libraries.navigation.internal.re.f.a(route.f_3) && isOnOtherRoute(state, route.c(step))) {

                continue;
            }

            return route.b(step);
        }

        // If every candidate was skipped, the first one is still used.
        return !candidateSteps.isEmpty() ? route.b(candidateSteps.get(0)) : Double.NaN;
    }

    @Override
    public final float a() {
        synchronized (this.lock) {
            return (float) this.positionTrack.b(Math.min(((this.clock.a() - this.lastUpdateTime) / 1000.0) / 1, 1)) - this.offset;
        }
    }

    public static RoutePositionEstimator create(com.google.android.libraries.navigation.internal.kl.c clock, ap route, float offset, com.google.android.libraries.navigation.internal.ej.j location) {
        // Passing 0 as the fallback makes the first search try positions near route position 0.
        double initPosition = findRouteOffset(location, route, 0);
        double initSpeed = 0.0;

        if (location != null && location.hasSpeed()) {
            // Speeds at or below min(1, speed accuracy), or 1 without an accuracy, start the track
            // at rest.
            double minimumSpeed = location.hasSpeedAccuracy() ? Math.min(1, location.getSpeedAccuracyMetersPerSecond()) : 1;
            double speedThreshold = minimumSpeed;
            double spd = Math.abs(location.getSpeed()) > speedThreshold ? 1 * location.getSpeed() : 0;
            initSpeed = spd * y.a(y.a(location.e.b));
        }

        // With no match, the track starts at a large negative position with zero speed.
        if (Double.isNaN(initPosition)) {
            initSpeed = 0.0;
            initPosition = -3.4028234663852886E38;
        }

        return new RoutePositionEstimator(route, offset, clock, initPosition, initSpeed);
    }

    private RoutePositionEstimator(ap route, float offset, com.google.android.libraries.navigation.internal.kl.c clock, double initPosition, double initSpeed) {
        this.route = route;
        this.offset = offset;
        this.clock = clock;
        this.positionTrack = new com.google.android.libraries.geo.mapcore.api.model.a(initPosition);
        // Seeds the track to move from the start position toward one second of travel ahead.
        this.positionTrack.b(0.0f, initPosition + 1 * initSpeed, initSpeed);
        this.lastUpdateTime = clock.a();
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.qd.a state) {
        synchronized (this.lock) {
            if (state == null) {
                return;
            }
            long now = this.clock.a();
            double timeSinceUpdate = (now - this.lastUpdateTime) / 1000.0;
            double currentFrame = Math.min(timeSinceUpdate / 1, 1);
            double extrapolatedPosition = this.positionTrack.b(currentFrame);
            // The current extrapolated position acts as the fallback, so steps near the present
            // estimate are preferred.
            double newPosition = findRouteOffset(state, this.route, extrapolatedPosition);
            if (Double.isNaN(newPosition)) {
                return;
            }

            Location location = state.c();
            y point = y.a(location.getLatitude(), location.getLongitude());
            double newSpeed = !location.hasSpeed() ? 0 : location.getSpeed() * y.a(y.a(point.b));
            // Targets one second ahead at the new speed, starting from the track's position at the
            // current capped time.
            double futureNewPosition = newPosition + 1 * newSpeed;

            this.lastUpdateTime = now;

            this.positionTrack.b(currentFrame, futureNewPosition, newSpeed);
        }
    }

    /**
     * True when the state has a current route that differs from the step's route, or when the step
     * has none.
     */
    private static boolean isOnOtherRoute(com.google.android.libraries.navigation.internal.qd.a state, com.google.android.libraries.navigation.internal.re.c route) {
        com.google.android.libraries.navigation.internal.re.c currentRoute = state.h();
        return currentRoute != null && (route == null || !currentRoute.equals(route));
    }
}
