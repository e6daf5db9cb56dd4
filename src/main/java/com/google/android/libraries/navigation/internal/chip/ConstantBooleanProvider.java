/*
 * Returns one fixed Boolean for every item and context. ChipBuilder.withDefaultVisibility stores
 * it through setEnabledState.
 */
package com.google.android.libraries.navigation.internal.chip;

import android.content.Context;

import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cq;

public final class ConstantBooleanProvider<T extends cq> implements br<T, Boolean> {
    private boolean value;

    @Override // com.google.android.libraries.navigation.internal.pj.br
    public Boolean a(T t, Context context) {
        // The item and context are ignored; the value is boxed on each call.
        return Boolean.valueOf(this.value);
    }

    public ConstantBooleanProvider(boolean value) {
        this.value = value;
    }
}
