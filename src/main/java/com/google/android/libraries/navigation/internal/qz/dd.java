/*
 * Function that maps an ad to its e field; a is a ready-made instance, and both constructors do
 * nothing.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.ae;

public final class dd implements ae {
    public static final dd a = new dd(0);

    private dd() {
    }

    public dd(int ignored) {
    }

    @Override
    public final Object a(Object tile) {
        return ((ad) tile).e;
    }
}
