/*
 * Handle over one overlay r, its load task and its dj options. a() calls r.j() and then the task's
 * d(). The boolean setters write r.w and r.l directly, while opacity and style changes go through
 * options or r and then call r.t().
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.qe.au;
import com.google.android.libraries.navigation.internal.ro.r;
import com.google.android.libraries.navigation.internal.sj.n;

final class dg implements au {
    public final r a;
    private final n b;
    private final dj c;

    dg(r overlay, n loadTask, dj options) {
        this.a = overlay;
        this.b = loadTask;
        this.c = options;
    }

    @Override
    public final void a() {
        this.a.j();
        this.b.d();
    }

    @Override
    public final void a(boolean visible) {
        this.a.w = visible;
    }

    @Override
    public final void b(boolean pass) {
        this.a.l = pass;
    }

    @Override
    public final void a(float opacity) {
        // Values such as 1.5 or -0.1 fail this check before options or the overlay are touched.
        av.a(opacity >= 0.0F && opacity <= 1.0F, "opacity not in range [0.0f, 1.0f]");
        this.c.a(opacity);
        this.a.t();
    }

    @Override
    public final void a(com.google.android.libraries.navigation.internal.qe.ac style) {
        this.a.a(style);
        this.a.t();
    }
}
