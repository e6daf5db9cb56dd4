/*
 * Plain steps used by the v, s and u factories: a listener becomes a Runnable, an optional session
 * falls back to b's cache, and an optional renderer falls back to a new dw.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.geo.mapcore.renderer.an;
import com.google.android.libraries.geo.mapcore.renderer.dw;
import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.iy.h;

public class q {
    static Runnable a(com.google.android.libraries.navigation.internal.jb.ae listener) {
        // The listener is bound now, so running the Runnable calls b() on this same object.
        return listener::b;
    }

    static com.google.android.libraries.navigation.internal.qf.o a(h config, ap<com.google.android.libraries.navigation.internal.qf.o> optionalSession) {
        // Java evaluates the fallback b.a(config) before the optional is checked, so b's cache is
        // consulted or rebuilt even when a session is present.
        return optionalSession.a(b.a(config));
    }

    // Falls back to a new default renderer when none is present.
    static an a(ap<an> optionalRenderer) {
        // Each absent case builds a separate dw.
        return optionalRenderer.c() ? optionalRenderer.a() : new dw();
    }
}
