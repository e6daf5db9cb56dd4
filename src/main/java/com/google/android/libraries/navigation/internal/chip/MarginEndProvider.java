/*
 * Computes the icon layout's end margin for each item from the chip's content source. The result
 * is 6 when selectMargin takes its icon-only branch and 0 when it takes its text-present branch.
 */
package com.google.android.libraries.navigation.internal.chip;

import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.b;

public final class MarginEndProvider<T extends cq> implements db<T, ag> {
    private db<T, j> source;

    public MarginEndProvider(db<T, j> source) {
        this.source = source;
    }

    @Override // com.google.android.libraries.navigation.internal.pj.db
    public ag a(T t) {
        // Example: the source yields null content, so the margin is 6. It yields content whose d()
        // is non-null, so the margin is 0.
        return ChipLayouts.selectMargin(this.source.a(t), b.a(0.0d), b.a(6.0d));
    }

    @Override // com.google.android.libraries.navigation.internal.pj.db
    public boolean a() {
        // Returns false for every instance, whatever the source.
        return false;
    }
}
