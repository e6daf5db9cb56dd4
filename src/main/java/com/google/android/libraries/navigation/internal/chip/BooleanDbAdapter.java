/*
 * Adapts a db source of Boolean to the br form, so a value computed from the item alone can be
 * used where a context is also passed in.
 */
package com.google.android.libraries.navigation.internal.chip;

import android.content.Context;

import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;

public final class BooleanDbAdapter<T extends cq> implements br<T, Boolean> {
    private db<T, Boolean> source;

    public BooleanDbAdapter(db<T, Boolean> source) {
        this.source = source;
    }

    @Override // com.google.android.libraries.navigation.internal.pj.br
    public Boolean a(T t, Context context) {
        // The context is ignored, so the result depends only on the item and on the wrapped
        // source.
        return this.source.a(t);
    }
}
