/*
 * Computes the icon layout's left margin for each item from the chip's content source, the mirror
 * of MarginEndProvider. The result is 5 when selectMargin takes its text-present branch and 0 when
 * it takes its icon-only branch.
 */
package com.google.android.libraries.navigation.internal.chip;

import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.b;

public final class MarginLeftProvider<T extends cq> implements db<T, ag> {
    private db<T, j> source;

    public MarginLeftProvider(db<T, j> source) {
        this.source = source;
    }

    @Override // com.google.android.libraries.navigation.internal.pj.db
    public ag a(T t) {
        // Example: content with a non-null d() gives 5. Null content, or a null d(), gives 0.
        return ChipLayouts.selectMargin(this.source.a(t), b.a(5.0d), b.a(0.0d));
    }

    @Override // com.google.android.libraries.navigation.internal.pj.db
    public boolean a() {
        // Returns false for every instance, whatever the source.
        return false;
    }
}
