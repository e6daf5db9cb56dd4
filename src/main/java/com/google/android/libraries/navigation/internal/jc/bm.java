/*
 * Yields the cd held by an h: each a() call gets an h from the a<h> provider, reads its o() value
 * and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.adm.cd;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class bm implements f {
    /**
     * Asked for an h on every a() call; nothing from an earlier call is kept.
     */
    private final a<h> a;

    public static bm a(a<h> provider) {
        return new bm(provider);
    }

    private final cd b() {
        return a(this.a.a());
    }

    private static cd a(h source) {
        return g.b(source.o());
    }

    @Override
    public final Object a() {
        return b();
    }

    private bm(a<h> provider) {
        this.a = provider;
    }
}
