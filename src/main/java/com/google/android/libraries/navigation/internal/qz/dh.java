/*
 * Creates and removes tile overlays. For each request, a(bq, ...) builds an at id from
 * request.a(), gets a load task from c, and asks b for an r tied to that task and a fresh dj. It
 * then registers the overlay with d and wraps it in a dg handle. a(ar) unregisters the handle's
 * overlay.
 */
package com.google.android.libraries.navigation.internal.qz;

import android.content.res.Resources;

import com.google.android.libraries.geo.mapcore.api.model.at;
import com.google.android.libraries.navigation.internal.aen.u;
import com.google.android.libraries.navigation.internal.qe.ar;
import com.google.android.libraries.navigation.internal.qe.as;
import com.google.android.libraries.navigation.internal.qe.au;
import com.google.android.libraries.navigation.internal.qe.bq;
import com.google.android.libraries.navigation.internal.ro.a;
import com.google.android.libraries.navigation.internal.ro.aa;
import com.google.android.libraries.navigation.internal.ro.r;
import com.google.android.libraries.navigation.internal.rw.bz;
import com.google.android.libraries.navigation.internal.si.bw;
import com.google.android.libraries.navigation.internal.sj.n;

import java.util.concurrent.Executor;

public final class dh implements as {
    private static final com.google.android.libraries.navigation.internal.qe.ac a =
            new com.google.android.libraries.navigation.internal.qe.ac(0, 0, 0);

    private final aa b;
    private final bw c;
    private final dq d;
    private final Resources e;

    @Override
    public final au a(bq request, boolean readAhead, Executor executor) {
        dj options = new dj();
        at tid =
                new at(request.a(), u.GMM_API_TILE_OVERLAY);
        n loadTask =
                c.a(tid, request, executor);
        r overlay =
                b.a(
                        tid, bz.a, loadTask, e, options, false);
        // Every overlay starts with the (0, 0, 0) style held in a, and w is set from readAhead
        // before registration.
        overlay.a(a);
        overlay.w = readAhead;


        d.a((a) overlay);
        au handle = new dg(overlay, loadTask, options);
        // Opacity 1.0 goes through the handle, so it is range-checked, stored in options and
        // followed by r.t() like a caller's change.
        handle.a(1.0f);
        return handle;
    }

    public dh(
            aa tileFactory,
            bw tileFetcher,
            dq overlayRegistry,
            Resources resources) {
        this.b = tileFactory;
        this.c = tileFetcher;
        this.d = overlayRegistry;
        this.e = resources;
    }

    @Override
    public final void a(ar toRemove) {
        // Handles not made by this class fail the cast with ClassCastException; null passes the
        // cast and is ignored.
        dg handle = (dg) toRemove;
        if (handle != null) {
            d.b(handle.a);
        }

    }
}
