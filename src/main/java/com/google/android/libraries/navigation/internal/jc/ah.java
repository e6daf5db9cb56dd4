/*
 * Yields the bz held by an h: each a() call obtains an h from the a<h> provider, reads its C()
 * value and returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.bz;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;

public final class ah implements f {
    /**
     * Queried afresh on every a() call, because this class stores no earlier result.
     */
    private final a<h> a;

    public static ah a(a<h> provider) {
        return new ah(provider);
    }

    private final bz b() {
        return a(this.a.a());
    }

    private static bz a(h source) {
        return g.b(source.C());
    }

    @Override
    public final Object a() {
        return b();
    }

    private ah(a<h> provider) {
        this.a = provider;
    }
}
