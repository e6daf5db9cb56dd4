/*
 * Yields the bw held by an h: each a() call asks the a<h> provider for an h, reads its B() value
 * and passes that through g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.bw;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class ad implements f {
    /**
     * Queried anew on every a() call, since this class keeps no result of its own.
     */
    private final a<h> a;

    public static ad a(a<h> provider) {
        return new ad(provider);
    }

    private final bw b() {
        return a(this.a.a());
    }

    private static bw a(h source) {
        return g.b(source.B());
    }

    @Override
    public final Object a() {
        return b();
    }

    private ad(a<h> provider) {
        this.a = provider;
    }
}
