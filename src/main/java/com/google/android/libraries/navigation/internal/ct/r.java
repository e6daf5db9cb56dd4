package com.google.android.libraries.navigation.internal.ct;

import android.content.Context;

import com.google.android.libraries.geo.mapcore.api.model.ad;
import com.google.android.libraries.navigation.internal.aab.au;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.ed;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.aad.ew;
import com.google.android.libraries.navigation.internal.aad.gk;
import com.google.android.libraries.navigation.internal.aad.kv;
import com.google.android.libraries.navigation.internal.ael.ay;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.ael.bx;
import com.google.android.libraries.navigation.internal.ael.dx;
import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.aew.bm;
import com.google.android.libraries.navigation.internal.aew.l;
import com.google.android.libraries.navigation.internal.cv.e;
import com.google.android.libraries.navigation.internal.callout.aj;
import com.google.android.libraries.navigation.internal.callout.p;
import com.google.android.libraries.navigation.internal.pz.j;
import com.google.android.libraries.navigation.internal.qe.ao;
import com.google.android.libraries.navigation.internal.qe.at;
import com.google.android.libraries.navigation.internal.qe.bb;
import com.google.android.libraries.navigation.internal.qe.bo;
import com.google.android.libraries.navigation.internal.qe.n;
import com.google.android.libraries.navigation.internal.labels.br;
import com.google.android.libraries.navigation.internal.labels.de;
import com.google.android.libraries.navigation.internal.labels.df;

import java.util.List;
import java.util.concurrent.Executor;

public final class r implements df {

    private volatile dy<com.google.android.libraries.navigation.internal.ry.g> f;
    public final Executor b;
    private final ao l_2;
    private final List<ax> o;
    private final com.google.android.libraries.navigation.internal.ry.b m;
    private final com.google.android.libraries.navigation.internal.qg.f p_2;
    private final bo k_2;
    private au<bk> i_2;
    private boolean g_3;
    public final y a_6;
    private final com.google.android.libraries.navigation.internal.dp.k d;
    private eb<ax, p> c;
    private dy<com.google.android.libraries.navigation.internal.qe.r> n_2;
    private final boolean h;
    private final int e_2;
    private final com.google.android.libraries.navigation.internal.iy.h q;
    private final at j;

    public static r a(
            List<ax> incidents,
            j options,
            Context context,
            Executor executor,
            int maxIncidents,
            y listener,
            com.google.android.libraries.navigation.internal.iy.h displayDelegate) {
        return new r(
                incidents,
                options.c().A(),
                options.c().B(),
                options.c().z(),
                options.c().e(),
                new com.google.android.libraries.navigation.internal.qg.f(options.c().y()),
                context,
                executor,
                options.d.b(),
                options.y(),
                -1,
                listener,
                displayDelegate);
    }

    // Builds the label tile for an incident, or null when its style hides it.
    private final n a(ax incident) {
        ax.i details = incident.c_3 == 22 ? (ax.i) incident.d_3 : ax.i.a_7;
        e encoding = e.a(details.l == null ? ax.i.e.a_7 : details.l, this.k_2);
        if (!encoding.b_4) {
            return null;
        }
        bm quadKey = details.m == null ? bm.a : details.m;
        com.google.android.libraries.navigation.internal.aew.p center =
                quadKey.d == null ? com.google.android.libraries.navigation.internal.aew.p.a : quadKey.d;
        String text = com.google.android.libraries.navigation.internal.cw.g.a(incident, h);
        int sizePx = (details.e_2 == null ? com.google.android.libraries.navigation.internal.abr.a.a_7 : details.e_2).c;
        bk labelStyle = d.a(encoding.c ? sizePx : 0, g_3, text, incident);
        n tile = l_2.a(labelStyle, dx.WORLD_ENCODING_LAT_LNG_E7);
        tile.a(new u(this, incident, tile));
        return tile;
    }

    private static com.google.android.libraries.navigation.internal.qe.r a(
            ad position,
            ax.i.e vertex,
            com.google.android.libraries.navigation.internal.qg.f vertexEncoder,
            bo styleContext) {
        bb style = e.a(vertex, styleContext).a_6;
        bx.b scale = e.a(vertex, styleContext).d;
        return vertexEncoder.a(position.f(), style, 0, 0, scale, scale, ay.BEVEL);
    }

    private final dy<com.google.android.libraries.navigation.internal.ry.g> f() {
        g();
        ds builder = dy.g();
        for (ax incident : o) {
            if (b(incident)) {
                p center = c.get(incident);
                if (center != null) {
                    n tile = a(incident);
                    aj calloutCanvas = aj.a(center);
                    ax.i details = incident.c_3 == 22 ? (ax.i) incident.d_3 : ax.i.a_7;
                    int zIndex =
                            com.google.android.libraries.navigation.internal.dp.k.a(
                                    incident,
                                    e.a(details.l == null ? ax.i.e.a_7 : details.l, k_2).c,
                                    false);
                    if (tile != null) {
                        builder.a(
                                com.google.android.libraries.navigation.internal.ry.g.g()
                                        .a(tile)
                                        .a(calloutCanvas)
                                        .a(com.google.android.libraries.navigation.internal.ry.ab.JAMCIDENTS)
                                        .a(zIndex)
                                        .a(com.google.android.libraries.navigation.internal.dp.r.a_6)
                                        .b());
                    }
                }
            }
        }
        return (dy) builder.a();
    }

    private final dy<com.google.android.libraries.navigation.internal.qe.r> a(List<ax> incidents) {
        ds builder = dy.g();
        for (ax incident : incidents) {
            ax.i details = incident.c_3 == 22 ? (ax.i) incident.d_3 : ax.i.a_7;
            if ((details.b_5 & 0x200) != 0) {
                ax.i.e vertex = details.l == null ? ax.i.e.a_7 : details.l;
                ad position = ad.a(vertex.c == 1 ? (l) vertex.d : l.a);
                try {
                    com.google.android.libraries.navigation.internal.qe.r layer = a(position, vertex, p_2, k_2);
                    layer.a(new w(this, incident));
                    builder.a(layer);
                } catch (IllegalArgumentException e) {
                    com.google.android.libraries.navigation.internal.kl.n.b("Invalid vertex encoding. Should not happen considering we hardcode a lat/lng e7 encoding.");
                }
            }
        }
        return (dy) builder.a();
    }

    private static dy<ax> b(List<ax> incidents) {
        return dy.a(eu.a(incidents));
    }

    private final eb<ax, p> a(List<ax> incidents, int maxIncidents) {
        ed<ax, p> builder = new ed<>();
        // -1 means no limit.
        int remaining = maxIncidents == -1 ? incidents.size() : maxIncidents;
        for (ax incident : incidents) {
            if (remaining == 0) {
                break;
            }
            ax.i details = incident.c_3 == 22 ? (ax.i) incident.d_3 : ax.i.a_7;
            ax.i.e vertex = details.l == null ? ax.i.e.a_7 : details.l;
            ad position = ad.a(vertex.c == 1 ? (l) vertex.d : l.a);
            if (b(incident)) {
                builder.a(incident, new p(position));
                remaining--;
            }
        }
        return builder.c();
    }

    private r(
            List<ax> incidents,
            at config,
            bo styleContext,
            ao tileRenderer,
            com.google.android.libraries.navigation.internal.ry.b cacheManager,
            com.google.android.libraries.navigation.internal.qg.f vertexEncoder,
            Context context,
            Executor executor,
            boolean showJams,
            boolean useCompactLabels,
            int maxIncidents,
            y listener,
            com.google.android.libraries.navigation.internal.iy.h displayDelegate) {
        this.f = dy.h();
        this.o = b(incidents);
        this.j = config;
        this.k_2 = styleContext;
        this.l_2 = tileRenderer;
        this.m = cacheManager;
        this.p_2 = vertexEncoder;
        this.b = executor;
        this.g_3 = showJams;
        this.i_2 = null;
        this.h = useCompactLabels;
        this.e_2 = maxIncidents;
        this.a_6 = listener;
        this.d =
                new com.google.android.libraries.navigation.internal.dp.k(
                        context,
                        styleContext,
                        useCompactLabels,
                        null,
                        displayDelegate,
                        null);
        this.n_2 = dy.h();
        this.c = (eb<ax, p>) (eb) kv.b;
        this.q = displayDelegate;
    }

    public final void b() {
        n_2 = a(o);
    }

    @Override
    public final void a(br placeRootHelper) {
        c = a(o, e_2);
        ds tileGroupBuilder = new ew<>();
        for (ax incident : c.keySet()) {
            tileGroupBuilder.a(com.google.android.libraries.navigation.internal.cw.g.a(incident));
        }
        i_2 = p.a((eu) tileGroupBuilder.a());
        l_2.a(i_2);
        f = f();
        h();
    }

    @Override
    public final void b(br placeRootHelper) {
        c = (eb<ax, p>) (eb) kv.b;
        g();
        if (i_2 != null) {
            l_2.b(i_2);
        }
        i_2 = null;
    }

    public final void c() {
        c = (eb<ax, p>) (eb) kv.b;
        g();
        d.a();
        for (com.google.android.libraries.navigation.internal.qe.r layer : n_2) {
            j.b(layer);
            j.a(layer);
        }
        n_2 = dy.h();
    }

    private final void g() {
        for (com.google.android.libraries.navigation.internal.ry.g incident : f) {
            m.a(incident.b());
            l_2.a(incident.b());
        }
        f = dy.h();
    }

    public final void a(boolean showJams) {
        if (showJams != this.g_3) {
            this.g_3 = showJams;
            f = f();
            h();
        }
    }

    public final void e() {
        for (com.google.android.libraries.navigation.internal.qe.r vertex : gk.a(n_2)) {
            j.c(vertex);
        }
    }

    private final void h() {
        for (com.google.android.libraries.navigation.internal.ry.g incident : f) {
            m.a(incident);
        }
    }

    private final boolean b(ax incident) {
        ax.i details = incident.c_3 == 22 ? (ax.i) incident.d_3 : ax.i.a_7;
        return e.a(details.l == null ? ax.i.e.a_7 : details.l, this.k_2).b_4;
    }

    @Override
    public final com.google.android.libraries.navigation.internal.aen.u a() {
        return null;
    }

    @Override
    public final void a(de placeListener) {

    }

    @Override
    public final boolean d() {
        return true;
    }
}
