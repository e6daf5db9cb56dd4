/*
 * Yields a j<bw> built from a z: each a() call fetches a z from the provider, hands it to x.a and
 * passes that result through g.b.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.bw;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.j;

public final class ag implements f {
    /**
     * Read on every a() call; nothing fetched from it is kept between calls.
     */
    private final a<z> a;

    private final j<bw> b() {
        return a(this.a.a());
    }

    private static j<bw> a(z input) {
        return g.b(x.a(input));
    }

    public static ag a(a<z> provider) {
        return new ag(provider);
    }

    @Override
    public final Object a() {
        return b();
    }

    private ag(a<z> provider) {
        this.a = provider;
    }
}
