/*
 * Yields the ba held by an h: each a() call gets an h from the a<h> provider, reads its k() value
 * and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.adm.ba;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class am implements f {
    /**
     * Asked for a new h on every a() call, so the result follows whatever the provider currently
     * hands out.
     */
    private final a<h> a;

    public static am a(a<h> provider) {
        return new am(provider);
    }

    private final ba b() {
        return a(this.a.a());
    }

    private static ba a(h source) {
        return g.b(source.k());
    }

    @Override
    public final Object a() {
        return b();
    }

    private am(a<h> provider) {
        this.a = provider;
    }
}
