/*
 * Declares the camera-controller contract: callers feed it location fixes, route updates, raw and
 * speed sensor readings and a smoothed bearing, advance it once per frame through onFrame, and
 * read the resulting camera state by copying it into an object they own. Lifecycle hooks and
 * switches for animation, smoothing and enabling sit alongside these calls.
 */
package com.google.android.libraries.navigation.internal.camera;

import com.google.android.libraries.navigation.internal.qn.w;

import java.io.Closeable;

public interface CameraController extends Closeable {
    boolean updateLocation(com.google.android.libraries.navigation.internal.ej.j location);

    boolean updateHeading(com.google.android.libraries.navigation.internal.eh.b routeUpdate);

    boolean setSmoothedBearing(float bearing);

    boolean onFrame(long frameTimeMs);

    void updateRawLocation(com.google.android.libraries.navigation.internal.ep.a sensorEvent);

    void start();

    void setScale(float scale);

    boolean updateSpeed(com.google.android.libraries.navigation.internal.ep.j sensorSpeedUpdate);

    void reset();

    void setSmoothedBearingEnabled(boolean enabled);

    void updateOffsets(w frameClock);

    void setEnabled(boolean enabled);

    void copyStateTo(com.google.android.libraries.navigation.internal.fc.c state);

    void setAnimationEnabled(boolean enabled);

    void stop();

    void pause();

    /**
     * Redeclared without a throws clause, so callers can close a controller without handling the
     * IOException that Closeable.close allows.
     */
    @Override
    void close();

    void resume();

}
