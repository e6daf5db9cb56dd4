/*
 * Exposes a static method that takes the module's q() Boolean result and passes it through g.b;
 * the instance a() gives no value.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.qb.a;

public final class ad implements f {
    public static cd<Boolean> a(a module) {
        return g.b(module.q());
    }

    @Override
    public final Object a() {
        // Always throws NoSuchMethodError, so the value is reachable only through the static
        // a(module).
        throw new NoSuchMethodError();
    }
}
