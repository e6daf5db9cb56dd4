/*
 * Yields the ed held by an h: each a() call obtains an h from the provider, reads its g_() value
 * and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.adi.ed;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class bb implements f {
    /**
     * Read on every a() call; no earlier h or ed is reused by this class.
     */
    private final a<h> a;

    public static bb a(a<h> provider) {
        return new bb(provider);
    }

    private final ed b() {
        return a(this.a.a());
    }

    private static ed a(h source) {
        return g.b(source.g_());
    }

    @Override
    public final Object a() {
        return b();
    }

    private bb(a<h> provider) {
        this.a = provider;
    }
}
