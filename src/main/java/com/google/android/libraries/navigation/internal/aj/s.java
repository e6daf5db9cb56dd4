/*
 * A factory for the qf.o session. On each a() call it reads an iy.h config and an optional session
 * from its two providers. It returns the present session, or else the one cached in b for that
 * config, by way of q.a and then g.b.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class s implements f {
    private final a<h> a;
    private final a<ap<com.google.android.libraries.navigation.internal.qf.o>> b;

    private s(a<h> configProvider, a<ap<com.google.android.libraries.navigation.internal.qf.o>> sessionProvider) {
        this.a = configProvider;
        this.b = sessionProvider;
    }

    public static s a(a<h> configProvider, a<ap<com.google.android.libraries.navigation.internal.qf.o>> sessionProvider) {
        return new s(configProvider, sessionProvider);
    }

    private final com.google.android.libraries.navigation.internal.qf.o b() {
        // Both providers are read on every call, even when the session is present, because q.a
        // needs the config for its fallback.
        return a(this.a.a(), this.b.a());
    }

    public static com.google.android.libraries.navigation.internal.qf.o a(h config, ap<com.google.android.libraries.navigation.internal.qf.o> optionalSession) {
        return g.b(q.a(config, optionalSession));
    }

    @Override
    public final Object a() {
        return b();
    }
}
