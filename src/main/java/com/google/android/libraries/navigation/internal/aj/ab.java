/*
 * Wraps a provider of the qb.a module. Each a() call fetches the module from the provider and
 * returns its m() result passed through g.b. The static a(module) holds that step, so it can also
 * run on a module already in hand without any provider.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;

public final class ab implements f {
    private final a<com.google.android.libraries.navigation.internal.qb.a> a;

    private ab(a<com.google.android.libraries.navigation.internal.qb.a> moduleProvider) {
        this.a = moduleProvider;
    }

    public static ab a(a<com.google.android.libraries.navigation.internal.qb.a> moduleProvider) {
        return new ab(moduleProvider);
    }

    /**
     * Reads the provider on every call, and nothing is stored here, so each call may return a
     * result from a different module.
     */
    private final com.google.android.libraries.navigation.internal.sh.b b() {
        return a(this.a.a());
    }

    public static com.google.android.libraries.navigation.internal.sh.b a(com.google.android.libraries.navigation.internal.qb.a module) {
        return g.b(module.m());
    }

    @Override
    public final Object a() {
        return b();
    }
}
