/*
 * A factory for the map that ae.a builds from an optional d source. Each a() call reads the
 * optional from its provider anew, passes it to ae.a, and returns the result through g.b. The map
 * therefore holds either one GMM_VECTOR_BASE entry or none.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.qa.d;

import java.util.Map;

public final class ag implements f {
    private final a<ap<com.google.android.libraries.navigation.internal.ahg.a<d>>> a;

    private ag(a<ap<com.google.android.libraries.navigation.internal.ahg.a<d>>> mapProvider) {
        this.a = mapProvider;
    }

    public static ag a(a<ap<com.google.android.libraries.navigation.internal.ahg.a<d>>> mapProvider) {
        return new ag(mapProvider);
    }

    private final Map<com.google.android.libraries.navigation.internal.aen.u, com.google.android.libraries.navigation.internal.ahg.a<d>> b() {
        return a(this.a.a());
    }

    @Override
    public final Object a() {
        return b();
    }

    /**
     * Static so the map can be built from an optional already in hand; it adds only the g.b step
     * to ae.a.
     */
    private static Map<com.google.android.libraries.navigation.internal.aen.u, com.google.android.libraries.navigation.internal.ahg.a<d>> a(ap<com.google.android.libraries.navigation.internal.ahg.a<d>> optionalSource) {
        return g.b(ae.a(optionalSource));
    }
}
