/*
 * Turns renderer frame events from the cf interface into map-loaded reports and lifecycle
 * callbacks. a() decides whether the map counts as loaded and passes that boolean to the ei
 * callback manager, while c() always passes false. a() and b() then forward to an optional bt
 * callback, and d() forwards to the world-state provider. The container, camera controller and
 * world-state provider are set together through the three-argument a(), and until then a() always
 * reports false because the container is null.
 */
package com.google.android.libraries.navigation.internal.acr;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.libraries.geo.mapcore.renderer.cf;
import com.google.android.libraries.navigation.internal.featurelayer.cd;
import com.google.android.libraries.navigation.internal.featurelayer.ei;
import com.google.android.libraries.navigation.internal.ol.bt;
import com.google.android.libraries.navigation.internal.pz.j;

/**
 * Dispatches notifications for when the map has been loaded.
 */
public final class l implements cf {
    /**
     * Receives the result of each a() call and a false from each c() call.
     */
    private final ei a;
    private j b;
    private com.google.android.libraries.navigation.internal.acs.h c;
    private com.google.android.libraries.navigation.internal.acs.ab d;
    /**
     * Optional; when null, a() and b() return after their own work without any lifecycle step.
     */
    private bt f;
    /**
     * Optional; when it is null, or neither its b() nor its c() is true, a() uses the map and
     * camera readiness checks instead of the container state.
     */
    private cd e;

    public l(ei callbackManager) {
        this.a = com.google.android.libraries.navigation.internal.acj.r.a(callbackManager, "mapLoadedCallbackManager");
        synchronized (this) {
            this.b = null;
            this.c = null;
            this.d = null;
            this.f = null;
            this.e = null;
        }
    }

    /**
     * Sets all three collaborators in one locked step, so a reader holding this monitor sees them
     * change together.
     */
    public final synchronized void a(j mapContainer,
            com.google.android.libraries.navigation.internal.acs.h cameraSourceController,
            com.google.android.libraries.navigation.internal.acs.ab worldStateProvider) {
        this.b = com.google.android.libraries.navigation.internal.acj.r.a(mapContainer, "mapContainer");
        this.c = com.google.android.libraries.navigation.internal.acj.r.a(cameraSourceController, "cameraSourceController");
        this.d = com.google.android.libraries.navigation.internal.acj.r.a(worldStateProvider, "worldStateProvider");
    }

    @Override
    public final void a() {
        // As in b() and d(), the callbacks run outside this monitor, so a callback that calls a
        // setter below from another thread does not wait on a().
        cd stateConfig = this.e;
        boolean loaded = true;
        j mapContainer;
        // With a ready state config the container's state decides; otherwise both map and camera must be ready.
        if (stateConfig != null && (stateConfig.b() || stateConfig.c()) && (mapContainer = this.b) != null) {
            // Only the three listed container states count as loaded. For example, a ready config
            // with the container in state h.a reports true even if the camera is not ready.
            int state = mapContainer.b();
            if (state != com.google.android.libraries.navigation.internal.pz.h.a
                    && state != com.google.android.libraries.navigation.internal.pz.h.f
                    && state != com.google.android.libraries.navigation.internal.pz.h.e) {
                loaded = false;
            }
        } else {
            mapContainer = this.b;
            boolean mapReady = mapContainer != null && mapContainer.x();
            com.google.android.libraries.navigation.internal.acs.h cameraController = this.c;
            boolean cameraReady = cameraController != null && cameraController.d();
            if (!mapReady || !cameraReady) {
                loaded = false;
            }
        }

        // The result is reported before the lifecycle callback runs, and it is reported even when
        // no callback is set.
        this.a.a(loaded);
        bt lifecycleCallback;
        synchronized (this) {
            lifecycleCallback = this.f;
        }

        if (lifecycleCallback == null) {
            return;
        }

        // A RemoteException is rethrown unchecked, so it reaches the caller of a() after the
        // callback manager has already received the result.
        try {
            lifecycleCallback.a();
        } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    @Override
    public final void b() {
        bt lifecycleCallback;
        synchronized (this) {
            lifecycleCallback = this.f;
        }

        if (lifecycleCallback != null) {
            try {
                lifecycleCallback.b();
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        }
    }

    @Override
    public final void c() {
        // Reports not loaded without consulting the container or the camera.
        this.a.a(false);
    }

    @Override
    public final void d() {
        com.google.android.libraries.navigation.internal.acs.ab worldStateProvider;
        synchronized (this) {
            worldStateProvider = this.d;
        }

        // Does nothing until the three-argument a() has supplied a provider.
        if (worldStateProvider != null) {
            worldStateProvider.e();
        }
    }

    @Override
    public final void e() {
    }

    /**
     * Takes effect on the next a() call, which uses it to choose between the state check and the
     * readiness check.
     */
    public final synchronized void a(cd stateConfig) {
        this.e = stateConfig;
    }

    public final synchronized void a(bt lifecycleCallback) {
        this.f = lifecycleCallback;
    }
}
