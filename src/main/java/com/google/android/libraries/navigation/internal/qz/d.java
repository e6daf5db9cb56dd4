/*
 * Fills empty style slots of a cs options message. a(cs) copies the options into a builder and
 * gathers key pairs from the options' c entry. For each of the three g slots whose bit in the d
 * entry's flags is set and whose has-bit is clear, it builds a g from the current slot or the g
 * default. Each style builder gives the g a fixed c value when absent, a color-scheme entry from
 * d.c and the key list. The i-slot builder also copies d.f.c into the inner message. Messages
 * change only through builders, with the z()/p() check before each write.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.ael.bb;
import com.google.android.libraries.navigation.internal.ael.bc;
import com.google.android.libraries.navigation.internal.ael.cs;
import com.google.android.libraries.navigation.internal.ael.cv;
import com.google.android.libraries.navigation.internal.ael.m;
import com.google.android.libraries.navigation.internal.aeu.g;
import com.google.android.libraries.navigation.internal.aeu.i;
import com.google.android.libraries.navigation.internal.afw.ap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class d {

    // Adds each style whose flag in the options' d entry is set and whose slot is still empty.
    static cs a(cs tileOptions) {
        // a(ap.g.e, null) yields a builder that a(tileOptions) seeds with the options, so fields
        // already present carry into the result; the same pattern recurs for every message below.
        cs.a builder = (cs.a) ((ap.b) tileOptions.a(ap.g.e, null)).a(tileOptions);
        List<i.a> tileKeys = b(tileOptions);
        // Worked case: d.b = 6 with b = 0x10 skips the g slot because it is already filled, builds
        // h because bit 4 is set and 0x20 is clear, and skips i because bit 8 is clear. An absent
        // d entry falls back to bc.a.
        if (((tileOptions.d == null ? bc.a : tileOptions.d).b & 2) != 0 && (tileOptions.b & 0x10) == 0) {
            g labelStyle = c(tileOptions, tileKeys);
            if (!builder.b_4.z()) {
                builder.p();
            }
            cs message = (cs) builder.b_4;
            // getClass() throws NullPointerException on a null style before it is stored.
            labelStyle.getClass();
            message.g = labelStyle;
            // Has-bit 16 matches the 0x10 test above, so running a(cs) again on the result leaves
            // this slot alone.
            message.b |= 16;
        }

        if (((tileOptions.d == null ? bc.a : tileOptions.d).b & 4) != 0 && (tileOptions.b & 0x20) == 0) {
            g fillStyle = b(tileOptions, tileKeys);
            if (!builder.b_4.z()) {
                builder.p();
            }

            cs message = (cs) builder.b_4;
            fillStyle.getClass();
            message.h = fillStyle;
            message.b |= 32;
        }

        if (((tileOptions.d == null ? bc.a : tileOptions.d).b & 8) != 0 && (tileOptions.b & 0x40) == 0) {
            g strokeStyle = a(tileOptions, tileKeys);
            if (!builder.b_4.z()) {
                builder.p();
            }

            cs message = (cs) builder.b_4;
            strokeStyle.getClass();
            message.i = strokeStyle;
            message.b |= 64;
        }

        return (cs) builder.n();
    }

    private static g a(cs tileOptions, List<i.a> tileKeys) {
        // Builds the i-slot style; the constant is written to c only when has-bit 1 is clear, so
        // an existing c wins.
        ap base = tileOptions.i == null ? g.a_7 : tileOptions.i;
        g.b builder = (g.b) ((ap.b) base.a(ap.g.e, null)).a(base);
        if ((((g) builder.b_4).b & 1) == 0) {
            if (!builder.b_4.z()) {
                builder.p();
            }

            g message = (g) builder.b_4;
            message.b |= 1;
            message.c = 109270;
        }
        a(builder, (tileOptions.d == null ? bc.a : tileOptions.d).c);
        a(builder, tileKeys);
        // Has-bit 2 means an inner i exists, set by the base, the color scheme or a non-empty key
        // list; with none of these, d.f.c is not copied. Otherwise inner e gets that value (bb.a's
        // when f is absent) and has-bit 8.
        if ((((g) builder.b_4).b & 2) != 0) {
            g message = (g) builder.b_4;
            ap innerBase = message.d == null ? i.a_7 : message.d;
            i.b innerBuilder = (i.b) ((ap.b) innerBase.a(ap.g.e, null)).a(innerBase);
            bc styleDefaults = tileOptions.d == null ? bc.a : tileOptions.d;
            int value = (styleDefaults.f == null ? bb.a : styleDefaults.f).c;

            if (!innerBuilder.b_4.z()) {
                innerBuilder.p();
            }

            i inner = (i) innerBuilder.b_4;
            inner.b_5 |= 8;
            inner.e = value;
            if (!builder.b_4.z()) {
                builder.p();
            }

            g updated = (g) builder.b_4;
            i built = (i) innerBuilder.n();
            built.getClass();
            updated.d = built;
            updated.b |= 2;
        }

        return (g) builder.n();
    }

    private static g b(cs tileOptions, List<i.a> tileKeys) {
        // Builds the h-slot style the same way as the i-slot one, without the inner e copy.
        ap base = tileOptions.h == null ? g.a_7 : tileOptions.h;
        g.b builder = (g.b) ((ap.b) base.a(ap.g.e, null)).a(base);
        if ((((g) builder.b_4).b & 1) == 0) {
            if (!builder.b_4.z()) {
                builder.p();
            }

            g message = (g) builder.b_4;
            message.b |= 1;
            message.c = 68109;
        }

        a(builder, (tileOptions.d == null ? bc.a : tileOptions.d).c);
        a(builder, tileKeys);
        return (g) builder.n();
    }

    private static g c(cs tileOptions, List<i.a> tileKeys) {
        // Builds the g-slot style, differing from the h-slot builder only in source slot and c
        // constant.
        ap base = tileOptions.g == null ? g.a_7 : tileOptions.g;
        g.b builder = (g.b) ((ap.b) base.a(ap.g.e, null)).a(base);
        if ((((g) builder.b_4).b & 1) == 0) {
            if (!builder.b_4.z()) {
                builder.p();
            }

            g message = (g) builder.b_4;
            message.b |= 1;
            message.c = 56846;
        }

        a(builder, (tileOptions.d == null ? bc.a : tileOptions.d).c);
        a(builder, tileKeys);
        return (g) builder.n();
    }

    /**
     * Returns an empty list when bit 2 of the c entry's flags (cv.a's when absent) is clear;
     * otherwise one i.a per i entry, across every k in d.c, in iteration order.
     */
    private static List<i.a> b(cs tileOptions) {
        List<i.a> keys = new ArrayList<>();
        int flags = (tileOptions.c == null ? cv.a : tileOptions.c).b;

        if ((flags & 2) == 0) {
            return keys;
        } else {
            cv source = tileOptions.c == null ? cv.a : tileOptions.c;
            Iterator<com.google.android.libraries.navigation.internal.ael.k> iterator =
                    (source.d == null ? m.a : source.d).c.iterator();

            while(iterator.hasNext()) {
                for(com.google.android.libraries.navigation.internal.ael.i entry : iterator.next().c) {
                    // Each key takes entry.c as c with has-bit 1 and entry.d as d with has-bit 2.
                    i.a.a_2 keyBuilder = (i.a.a_2) i.a.a_7.o();
                    int first = entry.c;
                    if (!keyBuilder.b_4.z()) {
                        keyBuilder.p();
                    }
                    i.a firstKey = (i.a) keyBuilder.b_4;
                    firstKey.b |= 1;
                    firstKey.c = first;
                    int second = entry.d;
                    if (!keyBuilder.b_4.z()) {
                        keyBuilder.p();
                    }
                    i.a secondKey = (i.a) keyBuilder.b_4;
                    secondKey.b |= 2;
                    secondKey.d = second;
                    keys.add((i.a) keyBuilder.n());
                }
            }

            return keys;
        }
    }

    private static void a(g.b styleBuilder, List<i.a> tileKeys) {
        // An empty list leaves the style untouched, so no inner i is created just for keys.
        if (!tileKeys.isEmpty()) {
            g message = (g) styleBuilder.b_4;
            ap innerBase = message.d == null ? i.a_7 : message.d;
            i.b innerBuilder = (i.b) ((ap.b) innerBase.a(ap.g.e, null)).a(innerBase);
            // The inner builder starts from the style's current d (or i.a_7), so whatever it
            // already held is carried into the rebuilt message.
            innerBuilder.a(tileKeys);
            if (!styleBuilder.b_4.z()) {
                styleBuilder.p();
            }

            g updated = (g) styleBuilder.b_4;
            i built = (i) innerBuilder.n();
            built.getClass();
            updated.d = built;
            updated.b |= 2;
        }

    }

    private static void a(g.b styleBuilder, int colorScheme) {
        com.google.android.libraries.navigation.internal.afo.b scheme =
                com.google.android.libraries.navigation.internal.afo.b.a(colorScheme);
        // On a null result the style is left unchanged.
        if (scheme != null) {
            g message = (g) styleBuilder.b_4;
            // Writes the scheme only when inner has-bit 1 is clear, so a value from the base style
            // is kept.
            if (((message.d == null ? i.a_7 : message.d).b_5 & 1) == 0) {
                g current = (g) styleBuilder.b_4;
                ap innerBase = current.d == null ? i.a_7 : current.d;
                i.b innerBuilder = (i.b) ((ap.b) innerBase.a(ap.g.e, null)).a(innerBase);
                if (!innerBuilder.b_4.z()) {
                    innerBuilder.p();
                }

                i inner = (i) innerBuilder.b_4;
                inner.c = scheme.a_6;
                inner.b_5 |= 1;
                if (!styleBuilder.b_4.z()) {
                    styleBuilder.p();
                }

                g updated = (g) styleBuilder.b_4;
                i built = (i) innerBuilder.n();
                built.getClass();
                updated.d = built;
                updated.b |= 2;
            }
        }
    }

    d(c c) {
    }

    static {
        new f(cs.a);
    }
}
