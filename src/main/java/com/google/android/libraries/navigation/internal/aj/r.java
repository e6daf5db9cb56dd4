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
import com.google.android.libraries.navigation.internal.aid.cy;
import com.google.android.libraries.navigation.internal.aid.dd;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.qf.c;
import com.google.android.libraries.navigation.internal.qf.e;
import com.google.android.libraries.navigation.internal.qf.g;
import com.google.android.libraries.navigation.internal.qf.i;
import com.google.android.libraries.navigation.internal.qf.k;
import com.google.android.libraries.navigation.internal.qf.m;
import com.google.android.libraries.navigation.internal.qf.n;

final class r implements com.google.android.libraries.navigation.internal.qf.o {
    private final a e_2;
    private final a a_6;
    private final a m;
    private final a i;
    private final a d;
    private final a k;
    private final a f_3;
    private final a b_4;
    private final a h;
    private final a j;
    private final a g;
    private final a c;
    private final a l;

    r(a configProvider, a routeProvider, a vehicleProvider, a profileProvider, a basemapProvider, a routeOptionsProvider,
      a trafficProvider, a sessionProvider, a lanesProvider, a tripProvider, a rerouteProvider,
      a zoneProvider, a cameraProvider) {
        this.a_6 = configProvider;
        this.b_4 = routeProvider;
        this.c = vehicleProvider;
        this.d = profileProvider;
        this.e_2 = basemapProvider;
        this.f_3 = routeOptionsProvider;
        this.g = trafficProvider;
        this.h = sessionProvider;
        this.i = lanesProvider;
        this.j = tripProvider;
        this.k = rerouteProvider;
        this.l = zoneProvider;
        this.m = cameraProvider;
    }

    @Override
    public final i a() {
        com.google.android.libraries.navigation.internal.iy.y traffic = (com.google.android.libraries.navigation.internal.iy.y) this.g.a();
        return new com.google.android.libraries.navigation.internal.qf.a().a(traffic.a_6.D).a(traffic.a(65.0F)).a();
    }

    @Override
    public final k b() {
        com.google.android.libraries.navigation.internal.adm.w config = (com.google.android.libraries.navigation.internal.adm.w) this.a_6.a();
        bw route = (bw) this.b_4.a();
        bz vehicle = (bz) this.c.a();
        ba profile = (ba) this.d.a();
        cp basemap = (cp) this.e_2.a();
        hh routeOptions = (hh) this.f_3.a();
        n builder = new c().b(route.u).d(profile.d).e(vehicle.e)
                .g(profile.c)
                .h(profile.h)
                .m(vehicle.f)
                .n(vehicle.i)
                .o(routeOptions.L)
                .p(profile.e)
                .f(profile.f);
        ba.a photosStatus = ba.a.a(profile.i);
        if (photosStatus == null) {
            photosStatus = ba.a.UNKNOWN_BASEMAP_PHOTOS_ROUTE_OVERVIEW_STATUS;
        }
        return builder.a(photosStatus).r(vehicle.h).q(vehicle.g).a(config.K)
                .v((routeOptions.u == null ? hh.a.a_7 : routeOptions.u).d).w(config.J)
                .s((routeOptions.I == null ? hh.f.a : routeOptions.I).d).t(routeOptions.J).u(route.v).l(routeOptions.T).i(routeOptions.U).k(routeOptions.V)
                .j(routeOptions.X).c(routeOptions.aa).a((long) basemap.m).a(routeOptions.ab).x(routeOptions.ac).a();
    }

    @Override
    public final m c() {
        bz vehicle = (bz) this.c.a();
        hh routeOptions = (hh) this.f_3.a();
        com.google.android.libraries.navigation.internal.adm.aa reroute = (com.google.android.libraries.navigation.internal.adm.aa) this.k.a();
        bw route = (bw) this.b_4.a();
        ba profile = (ba) this.d.a();
        dw zone = (dw) this.l.a();
        com.google.android.libraries.navigation.internal.qf.p builder = new e().j(zone.c).b(vehicle.d).a(dd.a(new cy(vehicle.c)));
        hh.e mode = hh.e.a(routeOptions.l);

        com.google.android.libraries.navigation.internal.adm.aa.b rerouteSettings;
        if (reroute.d == null) {
            rerouteSettings = com.google.android.libraries.navigation.internal.adm.aa.b.a;
        } else {
            rerouteSettings = reroute.d;
        }
        return builder.p((mode == null ? hh.e.DEFAULT : mode).equals(hh.e.DEFAULT)).b(routeOptions.t).c(routeOptions.m).a(routeOptions.n).n(false).a(routeOptions.D).c(routeOptions.H).s(routeOptions.K)
                .l(rerouteSettings.c).k(routeOptions.M).q(routeOptions.N).i(route.v).m(route.w).f(routeOptions.O).r(routeOptions.R).e(profile.g).g(routeOptions.S).a(routeOptions.W).h(routeOptions.Y).d(routeOptions.Z).o(true).a();
    }

    @Override
    public final com.google.android.libraries.navigation.internal.qf.q d() {
        return new com.google.android.libraries.navigation.internal.qf.q();
    }

    @Override
    public final com.google.android.libraries.navigation.internal.qf.s e() {
        ej session = (ej) this.h.a();
        gf lanes = (gf) this.i.a();
        gm trip = (gm) this.j.a();
        hh routeOptions = (hh) this.f_3.a();

        hh.f overview;
        if (routeOptions.I == null) {
            overview = hh.f.a;
        } else {
            overview = routeOptions.I;
        }
        return new g().a(session.c).b(session.d).c(trip.c).d(routeOptions.k)
                .b(routeOptions.v)
                .a(lanes).a(routeOptions.h_2)
                .b(routeOptions.i_2).e(routeOptions.Q)
                .c(overview.c).a(overview.e).a();
    }

    @Override
    public final com.google.android.libraries.navigation.internal.aen.q f() {
        return (com.google.android.libraries.navigation.internal.aen.q) this.m.a();
    }
}
