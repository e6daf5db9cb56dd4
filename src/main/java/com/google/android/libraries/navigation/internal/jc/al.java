/*
 * Supplies the MAP_LAYERS constant of dd.a, passed through g.b each time a() is called.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.dd;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;

public final class al implements f {
    @Override
    public final Object a() {
        return b();
    }

    private static dd.a b() {
        return g.b(dd.a.MAP_LAYERS);
    }
}
