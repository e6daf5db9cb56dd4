/*
 * Yields the y held by an h: each a() call takes an h from the provider, reads its a() value and
 * returns it after g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;
import com.google.android.libraries.navigation.internal.iy.y;

public final class av implements f {
    private final a<h> a;

    private final y b() {
        return a(this.a.a());
    }

    /**
     * Public so that code already holding an h can get the same y directly, without building an av
     * around a provider.
     */
    public static y a(h source) {
        return g.b(source.a());
    }

    public static av a(a<h> provider) {
        return new av(provider);
    }

    @Override
    public final Object a() {
        return b();
    }

    private av(a<h> provider) {
        this.a = provider;
    }
}
