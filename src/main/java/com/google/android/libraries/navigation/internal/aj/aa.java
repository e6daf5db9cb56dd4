/*
 * Exposes a static method that takes the module's l() result and passes it through g.b; the
 * instance a() gives no value.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.qb.a;
import com.google.android.libraries.navigation.internal.rw.cj;

public final class aa implements f {
    public static cj a(a module) {
        return g.b(module.l());
    }

    @Override
    public final Object a() {
        // Always throws NoSuchMethodError, so the value is reachable only through the static
        // a(module).
        throw new NoSuchMethodError();
    }
}
