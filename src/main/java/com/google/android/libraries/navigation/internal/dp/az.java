/*
 * Wraps a route model (cu.ap) and exposes text derived from it. Side labels are drawn from the
 * route's d_3 entries and split into START and END lists, each entry preferring alternate, then
 * primary, then fallback text. Bicycle-only details feed a(Context) and b() through c(), while
 * a(Resources, co.a) reads the same details without the bicycle check. Every absent result is the
 * shared aab.a.a instance cast to the needed type.
 */
package com.google.android.libraries.navigation.internal.dp;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aew.co;
import com.google.android.libraries.navigation.internal.aew.n;
import com.google.android.libraries.navigation.internal.aew.u;
import com.google.android.libraries.navigation.internal.aff.w;
import com.google.android.libraries.navigation.internal.cu.bn;
import com.google.android.libraries.navigation.internal.db.o;

import java.util.List;

public class az extends ag {
    public final com.google.android.libraries.navigation.internal.cu.ap d_3;

    /**
     * Delegates to the wrapped route.
     */
    public final double a() {
        return this.d_3.a();
    }

    /**
     * Returns empty unless c() finds bicycle details; otherwise it passes details.a().c() and the
     * context to o.a.
     */
    final com.google.android.libraries.navigation.internal.aab.ap<String> a(Context context) {
        com.google.android.libraries.navigation.internal.aab.ap<bn> details = c();
        if (details.c()) {
            return com.google.android.libraries.navigation.internal.aab.ap.b(o.a(context, details.a().c()));
        }
        return (com.google.android.libraries.navigation.internal.aab.ap<String>) (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a;
    }

    // Present only for bicycle routes that carry these details.
    private final com.google.android.libraries.navigation.internal.aab.ap<bn> c() {
        bn details = this.d_3.c_3;
        return (details == null || !this.d_3.f_3.equals(w.BICYCLE)) ? (com.google.android.libraries.navigation.internal.aab.ap<bn>) (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a : com.google.android.libraries.navigation.internal.aab.ap.c(details);
    }

    /**
     * Same bicycle gate as a(Context), but returns o.a's own optional result unchanged.
     */
    final com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.aas.aj.a> b() {
        com.google.android.libraries.navigation.internal.aab.ap<bn> details = c();
        if (details.c()) {
            return o.a(details.a().c());
        }
        return (com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.aas.aj.a>) (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a;
    }

    /**
     * Keeps the order of entries and collects only those whose decoded side equals the requested
     * side. An unrecognized side code becomes UNKNOWN, and the public callers ask only for START
     * or END, so such entries show up in neither list. An empty list gives an empty result.
     */
    private static dy<String> a(u.i.b.b_2.b_3 side, boolean preferAlternate, List<u.i.b.b_2> entries) {
        ds labels = new dy.b<>();
        for (int index = 0; index < entries.size(); index++) {
            u.i.b.b_2 entry = entries.get(index);
            u.i.b.b_2.b_3 entrySide = u.i.b.b_2.b_3.a(entry.e);
            if (entrySide == null) {
                entrySide = u.i.b.b_2.b_3.UNKNOWN;
            }
            if (entrySide == side) {
                labels.a(a(entry, preferAlternate));
            }
        }
        return (dy) labels.a();
    }

    /**
     * Labels for the END side.
     */
    public final dy<String> a(boolean preferAlternate) {
        return a(u.i.b.b_2.b_3.END, preferAlternate, this.d_3.d_3);
    }

    /**
     * Labels for the START side.
     */
    public final dy<String> b(boolean preferAlternate) {
        return a(u.i.b.b_2.b_3.START, preferAlternate, this.d_3.d_3);
    }

    /**
     * Picks one label. Entry d is the fallback, and the texts from c are consulted only when bit 1
     * of b_5 is set. For example, with preferAlternate true, a null alternate and a primary of
     * "X", the result is "X". If both are null, d is returned.
     */
    private static String a(u.i.b.b_2 entry, boolean preferAlternate) {
        String fallbackText = entry.d;
        if ((entry.b_5 & 1) != 0) {
            // A null c is replaced by n.a_7 before g.b is called.
            com.google.android.libraries.navigation.internal.cw.l texts = com.google.android.libraries.navigation.internal.cw.g.b(entry.c == null ? n.a_7 : entry.c);
            String alternate = texts.b();
            String primary = texts.a();
            if (preferAlternate && alternate != null) {
                return alternate;
            }
            if (primary != null) {
                return primary;
            }
        }
        return fallbackText;
    }

    /**
     * Builds restriction text from the route details for any travel mode, since unlike c() this
     * skips the BICYCLE check. It returns empty when details are missing or when co.c.a yields
     * null.
     */
    final com.google.android.libraries.navigation.internal.aab.ap<String> a(Resources resources, com.google.android.libraries.navigation.internal.co.a settings) {
        bn details = this.d_3.c_3;
        if (details == null) {
            return (com.google.android.libraries.navigation.internal.aab.ap<String>) (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a;
        }
        // An unrecognized code in y falls back to UNKNOWN_LICENSE_PLATE_RESTRICTION instead of
        // leaving null.
        co.b restriction = co.b.a(details.a_6.y);
        if (restriction == null) {
            restriction = co.b.UNKNOWN_LICENSE_PLATE_RESTRICTION;
        }
        // The extra resource id sf.e.j is passed only when settings.a(co.d.c) is true; otherwise
        // that slot and the last one get empty optionals.
        CharSequence text = com.google.android.libraries.navigation.internal.co.c.a(resources, restriction, com.google.android.libraries.navigation.internal.sf.e.o, com.google.android.libraries.navigation.internal.sf.e.e, com.google.android.libraries.navigation.internal.sf.e.r, settings.a(com.google.android.libraries.navigation.internal.co.d.c) ? com.google.android.libraries.navigation.internal.aab.ap.c(Integer.valueOf(com.google.android.libraries.navigation.internal.sf.e.j)) : (com.google.android.libraries.navigation.internal.aab.ap<Integer>) (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a, (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a);
        if (text == null) {
            return (com.google.android.libraries.navigation.internal.aab.ap<String>) (com.google.android.libraries.navigation.internal.aab.ap) com.google.android.libraries.navigation.internal.aab.a.a;
        }
        return com.google.android.libraries.navigation.internal.aab.ap.c(text.toString());
    }

    /**
     * The anchor goes to ag; the route is kept for every accessor here.
     */
    public az(com.google.android.libraries.navigation.internal.cu.ap route, com.google.android.libraries.geo.mapcore.api.model.ad anchor) {
        super(anchor);
        this.d_3 = route;
    }
}
