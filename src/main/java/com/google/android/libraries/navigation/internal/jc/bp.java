/*
 * Yields the dw held by an h: each a() call fetches an h from the a<h> provider, reads its H()
 * value and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.dw;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class bp implements f {
    /**
     * Queried afresh on every a() call, because this class stores no earlier h or dw.
     */
    private final a<h> a;

    public static bp a(a<h> provider) {
        return new bp(provider);
    }

    private final dw b() {
        return a(this.a.a());
    }

    private static dw a(h source) {
        return g.b(source.H());
    }

    @Override
    public final Object a() {
        return b();
    }

    private bp(a<h> provider) {
        this.a = provider;
    }
}
