/*
 * A factory that holds seven providers, one for each input of the qb.a module. The static a(...)
 * only stores the providers, and nothing is fetched then. Each instance a() call pulls one value
 * from every provider, hands them to ac.a, and returns the result through g.b. Neither this class
 * nor ac.a keeps the module, so every a() call builds a new one from fresh values.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.geo.mapcore.api.model.ba;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.si.bi;
import com.google.android.libraries.navigation.internal.si.bj;
import com.google.android.libraries.navigation.internal.sl.h;

public final class af implements f {
    private final a<h> b;
    private final a<com.google.android.libraries.navigation.internal.qc.b> a;
    private final a<ba> g_3;
    private final a<bi> d;
    private final a<com.google.android.libraries.navigation.internal.sj.b> e;
    private final a<com.google.android.libraries.navigation.internal.so.b> f;
    private final a<bj> c;

    /**
     * Field letters do not follow parameter order: a is the engine, b the config, c the settings,
     * d the options, e the session, f the store and g_3 the model.
     */
    private af(a<com.google.android.libraries.navigation.internal.qc.b> engineProvider, a<h> configProvider, a<bj> settingsProvider,
               a<bi> optionsProvider, a<com.google.android.libraries.navigation.internal.sj.b> sessionProvider, a<com.google.android.libraries.navigation.internal.so.b> storeProvider,
               a<ba> modelProvider) {
        this.a = engineProvider;
        this.b = configProvider;
        this.c = settingsProvider;
        this.d = optionsProvider;
        this.e = sessionProvider;
        this.f = storeProvider;
        this.g_3 = modelProvider;
    }

    public static af a(a<com.google.android.libraries.navigation.internal.qc.b> engineProvider, a<h> configProvider,
                       a<bj> settingsProvider, a<bi> optionsProvider, a<com.google.android.libraries.navigation.internal.sj.b> sessionProvider, a<com.google.android.libraries.navigation.internal.so.b> storeProvider, a<ba> modelProvider) {
        return new af(engineProvider, configProvider, settingsProvider, optionsProvider, sessionProvider, storeProvider, modelProvider);
    }

    /**
     * Providers are read in the order engine, config, settings, options, session, store, model,
     * which is the argument order that ac.a and rf.b expect.
     */
    private final com.google.android.libraries.navigation.internal.qb.a b() {
        return a(this.a.a(), this.b.a(), this.c.a(),
                this.d.a(), this.e.a(), this.f.a(),
                this.g_3.a());
    }

    /**
     * Works on values already fetched, so the build step is separate from provider access. Its
     * argument order must match ac.a, because several parameters could be swapped without the
     * types showing it.
     */
    private static com.google.android.libraries.navigation.internal.qb.a a(com.google.android.libraries.navigation.internal.qc.b engine, h config, bj settings, bi options, com.google.android.libraries.navigation.internal.sj.b session, com.google.android.libraries.navigation.internal.so.b store, ba model) {
        return g.b(ac.a(engine, config, settings, options, session, store, model));
    }

    @Override
    public final Object a() {
        return b();
    }
}
