/*
 * A factory that turns a jb.ae listener into a Runnable. Each a() call reads the listener from the
 * provider, q.a binds its b method, and g.b is applied to the Runnable.
 */
package com.google.android.libraries.navigation.internal.aj;

import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;

public final class v implements f {
    private final a<com.google.android.libraries.navigation.internal.jb.ae> a;

    private v(a<com.google.android.libraries.navigation.internal.jb.ae> listenerProvider) {
        this.a = listenerProvider;
    }

    public static v a(a<com.google.android.libraries.navigation.internal.jb.ae> listenerProvider) {
        return new v(listenerProvider);
    }

    @Override
    public final Object a() {
        return b();
    }

    private final Runnable b() {
        // The listener is fetched here rather than when the Runnable runs, so a later change in
        // the provider does not reach a Runnable already returned.
        return a(this.a.a());
    }

    public static Runnable a(com.google.android.libraries.navigation.internal.jb.ae listener) {
        return g.b(q.a(listener));
    }
}
