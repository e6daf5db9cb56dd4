/*
 * Caches one qf.o for the last iy.k settings object seen, like b does for a config, but builds it
 * from providers passed in directly. The settings value only decides whether to rebuild and is
 * never read itself. The private constructor leaves the static a as the only entry point.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.adm.ba;
import com.google.android.libraries.navigation.internal.adm.cp;
import com.google.android.libraries.navigation.internal.ahd.bw;
import com.google.android.libraries.navigation.internal.ahd.bz;
import com.google.android.libraries.navigation.internal.ahd.dw;
import com.google.android.libraries.navigation.internal.ahd.ej;
import com.google.android.libraries.navigation.internal.ahd.gf;
import com.google.android.libraries.navigation.internal.ahd.gm;
import com.google.android.libraries.navigation.internal.ahd.hh;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.k;

@Deprecated
public final class p {
    /**
     * The settings object the cached value was last built for; it stays null until a build
     * happens.
     */
    private static k a;
    /**
     * The cached session, replaced together with a under the class lock.
     */
    private static com.google.android.libraries.navigation.internal.qf.o b;

    private p() {
    }

    // Rebuilds the cached options only when called with different settings.
    public static com.google.android.libraries.navigation.internal.qf.o a(k settings, a<com.google.android.libraries.navigation.internal.adm.w> configProvider, a<com.google.android.libraries.navigation.internal.adm.aa> rerouteProvider, a<bw> routeProvider, a<ba> profileProvider, a<bz> vehicleProvider, a<com.google.android.libraries.navigation.internal.iy.y> trafficProvider, a<com.google.android.libraries.navigation.internal.aen.q> cameraProvider, a<dw> zoneProvider, a<ej> sessionProvider, a<cp> basemapProvider, a<gf> lanesProvider, a<gm> tripProvider, a<hh> routeOptionsProvider) {
        com.google.android.libraries.navigation.internal.qf.o session;
        synchronized (p.class) {
            // Compares by reference: when the same settings object comes back with different
            // providers, the new providers are ignored and the earlier result is returned.
            if (settings != a) {
                session = o.a(configProvider, rerouteProvider, routeProvider, profileProvider, vehicleProvider, trafficProvider, cameraProvider, zoneProvider, sessionProvider, basemapProvider, lanesProvider, tripProvider, routeOptionsProvider);
                a = settings;
                b = session;
            }
            // Reading inside the lock keeps this caller's result consistent with the settings
            // stored in a.
            session = av.a(b);
        }
        return session;
    }
}
