/*
 * Gathers six polyline styles that resolve asynchronously and, once all have arrived, holds them
 * in one object served through the bf accessors. The static a(...) takes five legend styles from
 * styles and builds a sixth from resources, passes each through af.a, joins them with ap.b, and
 * completes a CallbackToFutureAdapter future with a new bi built from the resulting list. Callers
 * get an instance only through that future. The accessors return fields fixed at construction, and
 * a(type) selects among three of them by enum ordinal.
 */
package com.google.android.libraries.navigation.internal.do_;

import android.content.res.Resources;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.libraries.geo.mapcore.renderer.cr;
import com.google.android.libraries.navigation.internal.qe.bb;

import java.util.List;

public final class bi implements bf {
    private static final com.google.android.libraries.navigation.internal.aaf.g a_6 = com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/do/bi");
    /**
     * Fields b through g_3 hold list elements 0 to 5 of the joined result, in that order, through
     * the constructor's positional parameters.
     */
    private final bb b;
    private final bb c;
    private final bb d_3;
    private final bb e;
    private final bb f;
    private final bb g_3;

    @Override
    public final bq a(ac visitor) {
        // Double dispatch: passes this instance to the visitor's overload for bi and returns
        // whatever bq it produces.
        return visitor.a(this);
    }

    @Override
    public final bb a() {
        return d_3;
    }

    @Override
    public final bb a(com.google.android.libraries.navigation.internal.du.c type) {
        // Only ordinals 1 and 2 get their own style; every other ordinal, including 0, falls
        // through to b. For example, ordinal 2 returns g_3 and ordinal 3 returns b.
        int ordinal = type.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return b;
            }
            return g_3;
        }
        return f;
    }

    @Override
    public final bb b() {
        return c;
    }

    @Override
    public final bb c() {
        return e;
    }

    /**
     * The six sources go to ap.b in constructor-parameter order, and the callback reads its list
     * back by indexes 0 to 5.
     */
    public static com.google.android.libraries.navigation.internal.abe.bb<bf> a(com.google.android.libraries.navigation.internal.qe.bo styles, Resources resources, int i) {
        com.google.android.libraries.navigation.internal.abe.bb primaryRouteStyle = af.a(styles.a(com.google.android.libraries.navigation.internal.ael.bw.LEGEND_STYLE_PRIMARY_ROUTE));

        com.google.android.libraries.navigation.internal.abe.bb inactiveRouteStyle = af.a(styles.a(com.google.android.libraries.navigation.internal.ael.bw.LEGEND_STYLE_PRIMARY_ROUTE_INACTIVE));

        com.google.android.libraries.navigation.internal.abe.bb consumedRouteStyle = af.a(styles.a(com.google.android.libraries.navigation.internal.ael.bw.LEGEND_STYLE_PRIMARY_ROUTE_CONSUMED));

        com.google.android.libraries.navigation.internal.abe.bb secondaryRouteStyle = af.a(styles.a(com.google.android.libraries.navigation.internal.ael.bw.LEGEND_STYLE_SECONDARY_ROUTE));

        com.google.android.libraries.navigation.internal.abe.bb bikeLaneRouteStyle = af.a(styles.a(com.google.android.libraries.navigation.internal.ael.bw.LEGEND_STYLE_BIKE_LANE_PRIMARY_ROUTE));

        com.google.android.libraries.navigation.internal.abe.bb polylineRouteStyle = af.a(
                af.a(resources, com.google.android.libraries.navigation.internal.sf.d.c, styles, cr.POLYLINE, 1)
        );

        // The future is set from the success callback with the six resolved styles, or fails
        // with the error from the failure callback.
        com.google.android.libraries.navigation.internal.abe.bb<bf> future = CallbackToFutureAdapter.getFuture(completer -> {
            // The caller sees the result only through completer, which is set in one of the two
            // callback methods below.
            com.google.android.libraries.navigation.internal.zv.a.a(com.google.android.libraries.navigation.internal.abe.ap.b(primaryRouteStyle,
                            inactiveRouteStyle, consumedRouteStyle, secondaryRouteStyle, bikeLaneRouteStyle, polylineRouteStyle),
                    new com.google.android.libraries.navigation.internal.abe.aq() {
                        @Override
                        public void a(Object obj) {
                            a((List) obj);
                        }

                        // Casts each element to bb; the list must hold at least six entries, in
                        // the order the sources were joined.
                        private void a(List polylineRouteStyles) {
                            completer.set(new bi(
                                    (bb) polylineRouteStyles.get(0),
                                    (bb) polylineRouteStyles.get(1),
                                    (bb) polylineRouteStyles.get(2),
                                    (bb) polylineRouteStyles.get(3),
                                    (bb) polylineRouteStyles.get(4),
                                    (bb) polylineRouteStyles.get(5)
                            ));
                        }

                        @Override
                        public void a(Throwable th) {
                            // Passes the failure on unchanged, so the returned future fails with
                            // the same throwable.
                            completer.setException(th);
                        }
                    },
                    com.google.android.libraries.navigation.internal.abe.ab.INSTANCE);

            // CallbackToFutureAdapter uses this string only as a debugging label for the future.
            return "RouteDecorationPolylineStylesImpl future";
        });

        return future;
    }

    /**
     * Private: instances come only from the static factory, after every style has resolved.
     */
    private bi(bb primaryStyle, bb inactiveStyle, bb consumedStyle, bb secondaryStyle, bb bikeLaneStyle, bb polylineStyle) {
        this.b = primaryStyle;
        this.c = inactiveStyle;
        this.d_3 = consumedStyle;
        this.e = secondaryStyle;
        this.f = bikeLaneStyle;
        this.g_3 = polylineStyle;
    }
}
