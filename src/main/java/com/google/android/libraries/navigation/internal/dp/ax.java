/*
 * Supplies a bf built from a bo provider and the context's resources, while recording in a that a
 * value was asked for. The bf comes from the cd returned by cc.a, so the lambda decides when the
 * provider is called.
 */
package com.google.android.libraries.navigation.internal.dp;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.qe.bo;

final class ax implements cd {
    /**
     * Public and not volatile; set by b() and never reset here.
     */
    public boolean a = false;
    private final cd<bf> b;

    @Override
    public final Object a() {
        // The raw cd interface returns Object, so this only forwards to the typed b().
        return b();
    }

    public final bf b() {
        // Records that the value has been requested.
        this.a = true;
        return this.b.a();
    }

    ax(com.google.android.libraries.navigation.internal.ahg.a<bo> provider, Context context) {
        // The lambda reads provider.a() and context.getResources() only when it is run.
        this.b = cc.a(() -> new bf(provider.a(), context.getResources()));
    }
}
