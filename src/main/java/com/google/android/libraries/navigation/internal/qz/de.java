/*
 * Function that maps an ac to its d_4 field, with a as a shared instance; the int constructor
 * argument is ignored.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.ae;

public final class de implements ae {
    public static final de a = new de(0);

    private de() {
    }

    public de(int ignored) {
    }

    @Override
    public final Object a(Object point) {
        return ((ac) point).d_4;
    }
}
