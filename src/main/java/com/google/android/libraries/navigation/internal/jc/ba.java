/*
 * Yields the cs held by an h: each a() call fetches an h from the a<h> provider, reads its F()
 * value and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.cs;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class ba implements f {
    /**
     * Asked again on every a() call, so no h or cs outlives a single call here.
     */
    private final a<h> a;

    public static ba a(a<h> provider) {
        return new ba(provider);
    }

    private final cs b() {
        return a(this.a.a());
    }

    private static cs a(h source) {
        return g.b(source.F());
    }

    @Override
    public final Object a() {
        return b();
    }

    private ba(a<h> provider) {
        this.a = provider;
    }
}
