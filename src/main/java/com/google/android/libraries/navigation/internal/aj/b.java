/*
 * Holds a process-wide cached qf.o together with the iy.h config it was built from; q.a uses this
 * as the fallback when no session is supplied.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.iy.h;

public class b {
    private static com.google.android.libraries.navigation.internal.qf.o b;
    private static h a;

    // Rebuilds the cached options only when called with a different source.
    public static com.google.android.libraries.navigation.internal.qf.o a(h config) {
        com.google.android.libraries.navigation.internal.qf.o session;
        synchronized (b.class) {
            // Compares by reference, so an equal but distinct config still causes a rebuild, and
            // calls that alternate between two configs rebuild each time.
            if (config != a) {
                // The method references become providers that r reads each time its methods run,
                // so r sees the config's current values rather than a snapshot.
                session = o.a(config::g, config::h, config::B, config::k, config::C, config::a, config::v,
                        config::H, config::I, config::p, config::N, config::O, config::Q);
                a = config;
                b = session;
            }
            // The read happens inside the same lock as the writes, so it sees the pair stored by
            // the last rebuild.
            session = av.a(b);
        }
        return session;
    }
}
