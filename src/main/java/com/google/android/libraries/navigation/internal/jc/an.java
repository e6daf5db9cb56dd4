package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.ahd.ca;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.iy.h;

public final class an implements f {
    // Not meant to be called; the value is obtained through the static accessor.
    @Override
    public final Object a() {
        throw new NoSuchMethodError();
    }

    /**
     * Static, so callers read the value straight from an h without creating an instance of this
     * class.
     */
    public static ca a(h source) {
        return g.b(source.D());
    }
}
