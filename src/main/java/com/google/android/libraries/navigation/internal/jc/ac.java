/*
 * Adapts a y<bw> delegate to the z interface, so that a(input) forwards its ae<h, bw> argument
 * unchanged and returns the delegate's w<bw>. The static factory builds the instance and wraps it
 * through e.a as an a<z>.
 */
package com.google.android.libraries.navigation.internal.jc;

import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.ahd.bw;
import com.google.android.libraries.navigation.internal.ahj.e;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.iy.h;
import com.google.android.libraries.navigation.internal.jb.w;
import com.google.android.libraries.navigation.internal.jb.y;

public final class ac implements z {
    /**
     * Set once by the private constructor; every a(input) call goes straight to it, adding no
     * logic of its own.
     */
    private final y<bw> a;

    @Override
    public final w<bw> a(ae<h, bw> input) {
        return this.a.a(input);
    }

    public static <T> a<z> a(y<bw> delegate) {
        return e.a(new ac(delegate));
    }

    private ac(y<bw> delegate) {
        this.a = delegate;
    }
}
