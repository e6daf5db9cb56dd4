/*
 * Yields the q held by an h: each a() call takes an h from the a<h> provider, reads its v() value
 * and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.aen.q;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class bh implements f {
    /**
     * Queried on every a() call, so the result tracks whatever h the provider currently returns.
     */
    private final a<h> a;

    public static bh a(a<h> provider) {
        return new bh(provider);
    }

    private final q b() {
        return a(this.a.a());
    }

    private static q a(h source) {
        return g.b(source.v());
    }

    @Override
    public final Object a() {
        return b();
    }

    private bh(a<h> provider) {
        this.a = provider;
    }
}
