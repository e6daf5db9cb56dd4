/*
 * Exposes a static method that takes the module's n() result and passes it through g.b; the
 * instance a() gives no value.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.qb.a;
import com.google.android.libraries.navigation.internal.si.bw;

public final class z implements f {
    public static bw a(a module) {
        return g.b(module.n());
    }

    @Override
    public final Object a() {
        // Always throws NoSuchMethodError, so the value is reachable only through the static
        // a(module).
        throw new NoSuchMethodError();
    }
}
