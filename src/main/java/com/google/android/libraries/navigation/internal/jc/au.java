/*
 * Yields the cj held by an h: each a() call takes an h from the a<h> provider, reads its E() value
 * and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.cj;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class au implements f {
    /**
     * Queried on every a() call; this class caches nothing between calls.
     */
    private final a<h> a;

    public static au a(a<h> provider) {
        return new au(provider);
    }

    private final cj b() {
        return a(this.a.a());
    }

    private static cj a(h source) {
        return g.b(source.E());
    }

    @Override
    public final Object a() {
        return b();
    }

    private au(a<h> provider) {
        this.a = provider;
    }
}
