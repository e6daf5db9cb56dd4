/*
 * Adapts thirteen typed providers into a qf.o by constructing r, which reads each provider only
 * when one of its own methods is called. The parameter order here differs from r's constructor,
 * and b and p reach r only through this method, so the mapping between the two orders lives in
 * this one place.
 */
package com.google.android.libraries.navigation.internal.aj;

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

public final class o {
    public static com.google.android.libraries.navigation.internal.qf.o a(a<com.google.android.libraries.navigation.internal.adm.w> configProvider, a<com.google.android.libraries.navigation.internal.adm.aa> rerouteProvider, a<bw> routeProvider, a<ba> profileProvider, a<bz> vehicleProvider, a<com.google.android.libraries.navigation.internal.iy.y> trafficProvider, a<com.google.android.libraries.navigation.internal.aen.q> cameraProvider, a<dw> zoneProvider, a<ej> sessionProvider, a<cp> basemapProvider, a<gf> lanesProvider, a<gm> tripProvider, a<hh> routeOptionsProvider) {
        // Reordered to r's constructor order: config, route, vehicle, profile, basemap, route
        // options, traffic, session, lanes, trip, reroute, zone, camera. r stores the providers
        // untyped and casts their values, so a swap here would fail only later, with a
        // ClassCastException.
        return new r(configProvider, routeProvider, vehicleProvider, profileProvider, basemapProvider, routeOptionsProvider, trafficProvider, sessionProvider, lanesProvider, tripProvider, rerouteProvider, zoneProvider, cameraProvider);
    }
}
