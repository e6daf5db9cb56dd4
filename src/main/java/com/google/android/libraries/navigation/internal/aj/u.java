/*
 * A factory for the renderer an. Each a() call reads the optional renderer from its provider, q.a
 * returns it or a new dw, and g.b is applied to the result.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.geo.mapcore.renderer.an;
import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;

public final class u implements f {
    private final a<ap<an>> a;

    private u(a<ap<an>> rendererProvider) {
        this.a = rendererProvider;
    }

    public static u a(a<ap<an>> rendererProvider) {
        return new u(rendererProvider);
    }

    private final an b() {
        // When no renderer is present, each call yields a distinct dw, since nothing here stores
        // the fallback.
        return a(this.a.a());
    }

    private static an a(ap<an> optionalRenderer) {
        return g.b(q.a(optionalRenderer));
    }

    @Override
    public final Object a() {
        return b();
    }
}
